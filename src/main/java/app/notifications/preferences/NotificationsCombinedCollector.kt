/*
 * Combines the view model's main and secondary flows and passes each latest pair to
 * NotificationsCombineAction. The collect discards the action's results, so the action's side
 * effects are the only output.
 */
package app.notifications.preferences

import com.branelor.media.settings.ui.NotificationsSettingsFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class NotificationsCombinedCollector(private val fragment: NotificationsSettingsFragment) {
    suspend fun invokeSuspend() {
        combine(
            fragment.viewModel.mainDataFlow,
            fragment.viewModel.secondaryDataFlow,
            NotificationsCombineAction(fragment)::invokeSuspend
        ).collect()
    }
}
