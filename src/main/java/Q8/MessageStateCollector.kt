/*
 * Chooses whether the fragment shows the list, the empty state or the progress indicator from the
 * adapter's refresh load state and its item count.
 */
package Q8

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment

import androidx.core.view.isVisible
import androidx.paging.LoadState
import counts.notNegativeOrZero
import kotlinx.coroutines.flow.collectLatest
import numbers.isNegativeOrZero

internal suspend fun NotificationCenterMessagesFragment.MessageStateCollector() {
    adapter.loadStateFlow.collectLatest {
        binding!!.apply {
            // During Loading only the progress shows; on Error the refresh is neither NotLoading
            // nor Loading, so none of the three views shows.
            recyclerView.isVisible =
                it.refresh is LoadState.NotLoading && adapter.itemCount.notNegativeOrZero()
            emptyState.root.isVisible =
                it.refresh is LoadState.NotLoading && adapter.itemCount.isNegativeOrZero()
            wlpProgressList.isVisible = it.refresh is LoadState.Loading
        }
    }
}
