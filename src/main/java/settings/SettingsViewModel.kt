package settings

/**
 * The notification settings' view model, under the name the DI code uses.
 */
typealias SettingsViewModel = app.notifications.preferences.NotificationSettingsViewModel
