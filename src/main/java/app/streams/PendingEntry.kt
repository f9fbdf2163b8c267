package app.streams

import announcements.PendingPost

/**
 * A post waiting to be marked as seen, with the list position it was shown at.
 */
data class PendingEntry(
    val position: Int,
    val item: PendingPost
)
