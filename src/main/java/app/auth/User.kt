package app.auth

/**
 * The signed-in user: the id the server gives and the user name taken from it.
 */
data class User(
    val id: String,
    val name: String
)
