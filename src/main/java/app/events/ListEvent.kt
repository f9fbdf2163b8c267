package app.events

/** What happened to a list as a whole. */
sealed class ListEvent {
    /** The list is loaded anew (another filter), so it shows from its first row. */
    object Reloaded : ListEvent()
}
