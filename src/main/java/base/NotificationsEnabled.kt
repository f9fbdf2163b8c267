package base

import androidx.core.app.NotificationManagerCompat

/** Whether the user lets the app show notifications. */
fun isNotificationEnabled(manager: NotificationManagerCompat): Boolean = manager.areNotificationsEnabled()
