package app.notifications.preferences

/**
 * Whether the user gets notices of one service ("rooms-chat", "rooms-announcements") on one
 * channel ("email", "push"), as the settings' switches read and save it.
 */
data class NotificationPreferenceItem(
    val service: String,
    val channel: String,
    val enabled: Boolean,
)
