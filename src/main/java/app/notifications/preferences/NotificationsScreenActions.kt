package app.notifications.preferences

import com.branelor.media.settings.ui.NotificationsSettingsFragment
import items.DeviceItem

/** Shows the groups with the switches of those the device is subscribed to. */
class NotificationsCombineAction(private val fragment: NotificationsSettingsFragment) {
    /**
     * subscribed holds group ids. The adapter turns on the switches of those groups.
     */
    suspend fun invokeSuspend(groups: List<DeviceItem>, subscribed: List<Long>) = fragment.adapter.submit(groups, subscribed)
}

/** Shows for how many schools notifications are on. */
class NotificationsLabelAction(private val fragment: NotificationsSettingsFragment) {
    /**
     * Delegates to NotificationSettingsLambda branch 1 with the list as it is.
     */
    suspend fun invokeSuspend(schools: List<*>) = NotificationSettingsLambda(fragment, 1).invoke(schools)
}
