/*
 * Routes the notification settings screen's clicks: back navigation, turning notifications on, and
 * opening the time zone list.
 */
package app.notifications.preferences

import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.findNavController
import base.isNotificationEnabled
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import permissions.PermissionMode

// kind selects which of the fragment's click handlers runs
class NotificationSettingsClickListener(
    private val fragment: NotificationsSettingsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.findNavController().navigateUp()
            }
            1 -> {
                val context = fragment.requireContext()
                val manager = NotificationManagerCompat.from(context)
                // The notification permission is requested only while notifications are off. The
                // two NotificationSettingsLambda handlers, kinds 2 and 3, both show the permission
                // dialog and differ only in the PermissionDialogCallback kind they pass. When
                // notifications are already on, the fragment enables them at once.
                if (!isNotificationEnabled(manager)) {
                    fragment.permissionsManager.request(
                        fragment,
                        "android.permission.POST_NOTIFICATIONS",
                        NotificationSettingsLambda(fragment, 2),
                        PermissionMode.DEFAULT,
                        NotificationSettingsLambda(fragment, 3)
                    )
                } else {
                    fragment.enableNotifications()
                }
            }
            else -> {
                // Any kind other than 0 or 1 lands here and navigates to the time zone list with
                // the zone selected now.
                val viewModel = fragment.viewModel
                viewModel.dispatch(NotificationsToTimezoneListAction(viewModel.selectedTimeZone.value))
            }
        }
    }
}
