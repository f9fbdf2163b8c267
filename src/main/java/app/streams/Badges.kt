package app.streams

/**
 * The unread count of the selected class.
 */
data class Badges(
    val classId: String,
    val count: Int
)
