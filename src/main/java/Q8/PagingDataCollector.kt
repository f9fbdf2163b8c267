/*
 * Submits each new PagingData from the view model to the adapter; collectLatest cancels the
 * previous submitData call.
 */
package Q8

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun NotificationCenterMessagesFragment.PagingDataCollector() {
    viewModel.pagingData.collectLatest {
        adapter.submitData(it)
    }
}
