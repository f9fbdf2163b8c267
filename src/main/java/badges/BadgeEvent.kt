package badges

/**
 * A badge notice that points at an announcement to open; null when it points at none.
 */
data class BadgeEvent(
    val announcementId: String?
)
