/*
 * Passes the view model's rooms-view flag to a MainActivityStateHandler for this activity.
 */
package app.language.viewmodel

import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest

class MainActivityStateCollector(private val activity: MainActivity) {
    suspend fun collect() {
        // collectLatest drops unfinished handling when a newer value arrives, and this suspends
        // until the caller is cancelled.
        activity.viewModel.roomsViewStateCopy.collectLatest(MainActivityStateHandler(activity, null))
    }
}
