/*
 * Passes the configured delay in milliseconds to the view model's refresh scheduler.
 */
package app.notifications.preferences

internal class TimedRefresh(private val viewModel: SettingsViewModel, private val delayMillis: Long) {

    suspend fun refresh() {
        viewModel.refreshScheduler.schedule(delayMillis)
    }
}
