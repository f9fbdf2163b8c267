package app.auth

/**
 * A stored session as saved in the preferences (JSON); the user is null when none is signed in.
 */
data class Session(
    val user: User?
)
