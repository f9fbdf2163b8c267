/*
 * Submits each paging data emission to the fragment's adapter; collectLatest cancels an unfinished
 * submit when newer data arrives.
 */
package app.streams

import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.flow.collectLatest

class PagingDataCollector(private val fragment: StreamsFragment) {
    suspend fun collect() {
        fragment.viewModel.pagingData.collectLatest {
            fragment.adapter.submitData(it)
        }
    }
}
