package app.streams

/**
 * The unread count of the selected class.
 */
data class BadgeCount(
    val classId: String,
    val count: Int
)
