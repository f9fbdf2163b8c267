/*
 * Passes each guided-setup flag value on to OnGuidedSetupChangedCoroutine. collectLatest cancels
 * an unfinished handler when a newer value arrives.
 */
package app.notifications.preferences

import com.branelor.media.settings.ui.SettingsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun CollectFeatureFlagCoroutine(fragment: SettingsFragment) {
    fragment.viewModel.enableGuidedSetup.collectLatest { enabled ->
        OnGuidedSetupChangedCoroutine(fragment, enabled)
    }
}
