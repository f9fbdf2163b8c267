package sessions

import sessionsapi.SessionsApi

/**
 * The user's sessions, read from the sessions service; [kind] picks the variant.
 */
class SessionsUseCase(
    private val sessionsApi: SessionsApi,
    private val kind: Int
)
