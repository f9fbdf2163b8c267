/*
 * Maps each paging load state to view visibility. The list shows after a finished refresh with
 * items, and the empty text after a finished refresh with none. The progress indicator shows while
 * refreshing, and the badge pill shows when refresh has not failed and the badge count is above
 * zero.
 */
package app.streams

import android.view.View
import androidx.paging.LoadState
import com.branelor.rooms.streams.ui.StreamsFragment
import counts.countOrZero
import counts.isEmpty
import itemchecks.hasItems
import kotlinx.coroutines.flow.collectLatest

class LoadStateCollector(private val fragment: StreamsFragment) {
    suspend fun collect() {
        fragment.adapter.loadStateFlow.collectLatest { state ->
            val binding = fragment.binding
            // Only NotLoading counts as success, so both Loading and Error hide the list and the
            // empty text.
            val isSuccess = state.refresh is LoadState.NotLoading
            val listVisible = isSuccess && fragment.adapter.itemCount.hasItems()
            binding.listView.visibility = if (listVisible) View.VISIBLE else View.GONE
            val emptyVisible = isSuccess && fragment.adapter.itemCount.isEmpty()
            binding.emptyText.visibility = if (emptyVisible) View.VISIBLE else View.GONE
            // The badge stays hidden while the list failed to load
            val countVisible = if (state.refresh !is LoadState.Error) {
                val badge = fragment.viewModel.state.value as BadgeCount?
                badge?.count.countOrZero() > 0
            } else {
                false
            }
            binding.badgePill.visibility = if (countVisible) View.VISIBLE else View.GONE
            binding.waitListProgress.visibility =
                if (state.refresh is LoadState.Loading) View.VISIBLE else View.GONE
        }
    }
}
