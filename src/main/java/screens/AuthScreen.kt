package screens

/**
 * The screen the main shell shows for the signed-out user.
 */
enum class AuthScreen {
    /**
     * The only value, so there is no other signed-out screen.
     */
    LOGIN
}
