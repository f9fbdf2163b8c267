package groups

/**
 * A row of the notification groups: a school header (no [schoolId]) or a class of school
 * [schoolId].
 */
data class NotificationItem(
    val name: String,
    val id: Long,
    val schoolId: Long? = null,
)
