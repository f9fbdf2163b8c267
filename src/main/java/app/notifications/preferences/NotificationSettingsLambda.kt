/*
 * Acts as the fragment's callback for several async results, chosen by kind: showing the settings
 * instruction dialog, refreshing the schools label, and showing the notification permission
 * dialog. Kinds 2 and 3 are handed to the permission request as its two handlers and receive the
 * permission name. Each then shows the same dialog text but wires it to a different
 * PermissionDialogCallback kind.
 */
package app.notifications.preferences

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import base.isNotificationEnabled
import callbacks.FragmentCallback
import com.branelor.core.ui.InstructionDialog
import com.branelor.core.ui.PermissionDialog
import com.branelor.media.settings.R
import com.branelor.media.settings.ui.NotificationsSettingsFragment

// kind selects which of the fragment's callbacks runs
class NotificationSettingsLambda(
    private val fragment: NotificationsSettingsFragment,
    private val kind: Int
) : (Any?) -> Unit {

    fun showPermissionDialog(permission: String) {
        // Kind 2 gives the dialog callback kind 0, and every other kind gives it 1; the dialog
        // content is the same in both.
        when (kind) {
            2 -> {
                PermissionDialog.show(
                    fragment.parentFragmentManager, fragment.getString(R.string.permission_denied_remember_text),
                    fragment.getString(R.string.permission_denied_text),
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_notify_icon),
                    fragment.getString(R.string.permission_request_enable),
                    fragment.getString(R.string.permission_remind_me_later),
                    PermissionDialogCallback(fragment, permission, 0)
                )
            }

            else -> {
                PermissionDialog.show(
                    fragment.parentFragmentManager, fragment.getString(R.string.permission_denied_remember_text),
                    fragment.getString(R.string.permission_denied_text),
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_notify_icon),
                    fragment.getString(R.string.permission_request_enable),
                    fragment.getString(R.string.permission_remind_me_later),
                    PermissionDialogCallback(fragment, permission, 1)
                )
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The Boolean is only cast, so any other type throws, but its value is not used.
                p1 as Boolean
                // The dialog appears only while the configure_settings_seen preference is false or
                // missing.
                if (!fragment.viewModel.sharedPreferencesManager.preferences
                        .getBoolean("configure_settings_seen", false)
                ) {
                    InstructionDialog.show(
                        fragment.parentFragmentManager,
                        fragment.getString(R.string.configure_settings_title),
                        fragment.getString(R.string.configure_settings_message),
                        onDismiss = FragmentCallback(17, fragment)
                    )
                }
            }

            1 -> {
                val schools = p1 as List<*>
                val textView = fragment.binding.schoolsEnabledText
                val manager = NotificationManagerCompat.from(fragment.requireContext())
                // The label follows the system setting, not the list: with notifications off it
                // shows the disabled text even when schools exist. With them on and 2 schools, it
                // shows the plural for 2.
                textView.text = if (!isNotificationEnabled(manager)) {
                    fragment.resources.getString(R.string.notifications_disabled)
                } else {
                    val size = schools.size
                    fragment.resources.getQuantityString(R.plurals.notifications_schools_enabled, size, size)
                }
            }

            else -> {
                // Kinds other than 0 and 1 expect the permission name as a String.
                showPermissionDialog(p1 as String)
            }
        }
    }
}
