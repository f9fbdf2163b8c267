/*
 * Handles each PagingData emission for the list: it hands the data to the adapter, bound to the
 * view lifecycle. It consumes a pending chatThreadId argument once and keeps the list at the top
 * when it was already near there.
 */
package app.chat.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.models.ThreadUI
import kotlinx.coroutines.launch

class MessagesPagingCollector(
    private val fragment: MessagesListFragment,
    private val layoutManager: LinearLayoutManager
) : suspend (PagingData<ThreadUI>) -> Unit {

    override suspend fun invoke(pagingData: PagingData<ThreadUI>) {
        fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
        val bundle = fragment.arguments
        if (bundle != null) {
            val string = bundle.getString("chatThreadId")
            if (string != null) {
                val bundle2 = fragment.arguments
                if (bundle2 != null) {
                    // The arguments are cleared and nulled before the launch, so the next emission
                    // finds no chatThreadId and starts no second ChatThreadRefresh.
                    bundle2.clear()
                }
                fragment.arguments = null
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch(block = ChatThreadRefresh(viewModel, string))
            }
        }
        if (fragment.isInitialized) {
            // Scroll back only while the list is still near its top
            if (layoutManager.findFirstCompletelyVisibleItemPosition() <= 3) {
                // Posting delays the scroll until the RecyclerView handles its queued work. A
                // position of -1, meaning no item is fully visible, also passes the check, while a
                // position of 10 leaves the list where it is.
                fragment.binding.rvMessages.post { fragment.binding.rvMessages.scrollToPosition(0) }
            }
        }
    }
}
