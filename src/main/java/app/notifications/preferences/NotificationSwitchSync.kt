/*
 * Fetches preferences and emits true only when a successful result holds exactly one entry; a
 * failed fetch emits nothing.
 */
package app.notifications.preferences

import kotlinx.coroutines.flow.FlowCollector

internal class NotificationSwitchSync(private val viewModel: SettingsViewModel) {

    suspend fun sync(collector: FlowCollector<Boolean>) {
        val result = viewModel.preferenceSource.fetch()
        if (result !is ResultSuccess) return
        val isEnabled = (result.data as List<*>).size == 1
        collector.emit(isEnabled)
    }
}
