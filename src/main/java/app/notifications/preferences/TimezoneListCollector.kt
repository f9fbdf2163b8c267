/*
 * Feeds each time zone list to TimezoneSelectionCollector; collectLatest drops an unfinished step
 * when a newer list arrives.
 */
package app.notifications.preferences

import com.branelor.media.settings.ui.TimezoneListFragment
import kotlinx.coroutines.flow.collectLatest

class TimezoneListCollector(private val fragment: TimezoneListFragment) {
    suspend fun invokeSuspend() {
        fragment.viewModel.timeZones.collectLatest(TimezoneSelectionCollector(fragment)::invokeSuspend)
    }
}
