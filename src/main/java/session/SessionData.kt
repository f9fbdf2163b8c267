package session

/**
 * Why a sign-in attempt ended without a session: the message shown to the user.
 */
data class SessionData(val message: String)
