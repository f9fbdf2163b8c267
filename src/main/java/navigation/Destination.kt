package navigation

/**
 * Where the main screen goes once the user is signed in.
 */
enum class Destination {
    LOGIN,
    STREAMS
}
