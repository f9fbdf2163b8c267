package app.notifications.preferences

import android.content.Intent
import android.provider.Settings
import com.branelor.media.settings.ui.NotificationsSettingsFragment

/**
 * The permission dialog's answer: going on asks for [permission] again (kind 0) or opens the
 * app's notification settings (any other kind); "later" does nothing.
 */
class PermissionDialogCallback(
    private val fragment: NotificationsSettingsFragment,
    private val permission: String,
    private val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        // A declined dialog launches nothing, whatever the kind.
        if (!accepted) return
        when (kind) {
            // The system may show no prompt if the user has already denied the permission for
            // good.
            0 -> fragment.requestPermissionLauncher.launch(permission)
            else -> fragment.settingsLauncher.launch(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
            )
        }
    }
}
