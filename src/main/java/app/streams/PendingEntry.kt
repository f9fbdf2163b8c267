package app.streams

import announcements.PendingPost

/**
 * A post waiting to be marked as seen, with the list position it was shown at.
 */
data class PendingEntry(
    val id: Int,
    val item: PendingPost
)
