/*
 * Forwards each start event from the shared view model to collectStartEvents; collectLatest
 * cancels unfinished handling when a newer event arrives.
 */
package app.language.viewmodel

import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal class MainActivityStartCollector(
    private val activity: MainActivity,
) {
    suspend fun collectStart() {
        activity.sharedViewModel.startEvents.collectLatest { collectStartEvents(activity) }
    }
}
