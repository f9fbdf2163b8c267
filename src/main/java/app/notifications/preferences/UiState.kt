package app.notifications.preferences

/**
 * The notification settings screen: whether the device registration is loading, the device's id
 * and whether notifications are on for it (null while unknown).
 */
data class UiState(
    val isLoading: Boolean,
    val deviceId: Long?,
    val notificationsEnabled: Boolean?
)
