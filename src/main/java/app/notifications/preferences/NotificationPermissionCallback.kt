/*
 * Reacts to the two ways notifications can be turned on from the settings screen: the system
 * permission prompt and a return from the system settings page. In both, once notifications are
 * on, the schools label gets the loaded school count and the fragment enables notifications.
 */
package app.notifications.preferences

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import base.isNotificationEnabled
import com.branelor.media.settings.R
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import extensions.orZero

// kind 0 handles the permission request result, any other kind the settings screen result
class NotificationPermissionCallback(
    private val fragment: NotificationsSettingsFragment,
    private val kind: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // Throws if the result is not a Boolean; a refusal leaves the screen untouched.
                val granted = result as Boolean
                if (granted) {
                    // orZero gives 0 while schools have not loaded, so the label uses the zero
                    // plural; with 3 schools, 3 is both the quantity and the format argument.
                    val schoolCount = fragment.viewModel.schools.value?.size.orZero()
                    fragment.binding.schoolsEnabledText.text =
                        fragment.resources
                            .getQuantityString(R.plurals.notifications_schools_enabled, schoolCount, schoolCount)
                    fragment.enableNotifications()
                }
            }

            else -> {
                // The result itself is not read; whether notifications are now on is checked from
                // the manager instead.
                result as ActivityResult
                val context = fragment.requireActivity().applicationContext
                val manager = NotificationManagerCompat.from(context)
                if (isNotificationEnabled(manager)) {
                    val schoolCount = fragment.viewModel.schools.value?.size.orZero()
                    fragment.binding.schoolsEnabledText.text =
                        fragment.resources
                            .getQuantityString(R.plurals.notifications_schools_enabled, schoolCount, schoolCount)
                    fragment.enableNotifications()
                }
            }
        }
    }
}
