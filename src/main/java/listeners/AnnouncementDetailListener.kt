package listeners

/**
 * Told when the announcement detail dialog closes; [error] when it closed on an error.
 */
interface AnnouncementDetailListener {
    fun onAnnouncementDetailDismissed(error: Boolean)
}
