package screens

/**
 * A screen of the sign-in flow.
 */
enum class AuthScreen {
    LOGIN,
}
