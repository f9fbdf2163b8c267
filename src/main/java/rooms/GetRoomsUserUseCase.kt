package rooms

import auth.AuthApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Loads the signed-in user's profile; a failed request is a failed result.
 */
class GetRoomsUserUseCase @Inject constructor(private val api: AuthApi) {
    /**
     * Loads the profile once when collected.
     */
    fun observe(): Flow<Result<RoomsUser>> = flow { emit(invoke()) }

    suspend operator fun invoke(): Result<RoomsUser> = runCatching {
        val response = api.loadProfile()
        val user = response.body()
        // A non-2xx status or an empty body throws inside runCatching and becomes a failure
        // carrying "HTTP <code>".
        check(response.isSuccessful && user != null) { "HTTP ${response.code()}" }
        user
    }
}
