package auth

import login.AuthRequest
import result.ResultWrapper

/** Sends a sign-in request (MultiModeDelegate's submitAuth). */
interface AuthService {
    /**
     * Suspends until the server answers; the type the result wraps is left open.
     */
    suspend fun submit(request: AuthRequest): ResultWrapper<*>
}
