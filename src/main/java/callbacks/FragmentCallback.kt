package callbacks

import androidx.fragment.app.Fragment
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.media.settings.ui.SettingsFragment

/**
 * The screens' dialog callbacks, one per [kind]: 17 marks the notification settings' instructions
 * as seen, 18 (and any other) the settings screen's, so they are not shown again.
 */
class FragmentCallback(private val kind: Int, private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        // The fragment must match the kind: 17 needs a NotificationsSettingsFragment, anything
        // else a SettingsFragment, or the cast throws.
        when (kind) {
            // Both branches set the same key, each in its own screen's store.
            17 -> (fragment as NotificationsSettingsFragment).viewModel.sharedPreferencesManager.putBoolean("configure_settings_seen", true)
            else -> (fragment as SettingsFragment).viewModel.userPreferencesDataSource.putBoolean("configure_settings_seen", true)
        }
    }
}
