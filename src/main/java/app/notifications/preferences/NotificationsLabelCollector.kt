/*
 * Hands each label from the view model to NotificationsLabelAction; collectLatest cancels an
 * unfinished action when a newer label arrives.
 */
package app.notifications.preferences

import com.branelor.media.settings.ui.NotificationsSettingsFragment
import kotlinx.coroutines.flow.collectLatest

class NotificationsLabelCollector(private val fragment: NotificationsSettingsFragment) {
    suspend fun invokeSuspend() {
        fragment.viewModel.labelFlow.collectLatest(NotificationsLabelAction(fragment)::invokeSuspend)
    }
}
