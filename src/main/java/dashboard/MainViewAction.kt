package dashboard

/**
 * What MainActivity asks of its view model.
 */
sealed class MainViewAction {
    /** The push service issued a new token for this device. */
    data class UpdateFirebaseToken(val token: String) : MainViewAction()

    /** Reload the unread badge of the current school. */
    object FetchBadgeCount : MainViewAction()

    /** Load the features (scopes) the user has, once, at start. */
    object InitializeScopes : MainViewAction()

    /** Reload the rooms: the classes, with their unread counts. */
    object FetchRooms : MainViewAction()
}
