package app.notifications.preferences

/**
 * What the notification settings screen asks its view model to do.
 */
interface NotificationSettingsAction
