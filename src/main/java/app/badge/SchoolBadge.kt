package app.badge

/**
 * The unread count of one school.
 */
data class SchoolBadge(
    val schoolId: Long,
    val count: Int,
)
