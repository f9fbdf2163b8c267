/*
 * Sets the message list's empty-state texts and progress indicator from the paging adapter's
 * combined load states. It runs for each state that the adapter observer collects.
 */
package app.chat.ui

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.chat.ui.MessagesListFragment
import extensions.isZero

class UpdateEmptyStateContinuation(
    val fragment: MessagesListFragment
) {

    // Empty-state views show only once loading finished without any items
    suspend fun updateEmptyState(loadStates: CombinedLoadStates) {
        // Only the refresh state counts here. With refresh NotLoading and itemCount 0 the text
        // shows; with an Error refresh and 0 items it stays hidden.
        fragment.binding.tvNoMessages.visibility = if (loadStates.refresh is LoadState.NotLoading) {
            if (isZero(fragment.adapter.itemCount)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }

        // The create-message prompt follows the same rule, so it always shows or hides together
        // with the no-messages text.
        fragment.binding.tvCreateMessage.visibility = if (loadStates.refresh is LoadState.NotLoading) {
            if (isZero(fragment.adapter.itemCount)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }

        // The progress indicator is visible only while a refresh is loading, so it is hidden after
        // both success and error.
        fragment.binding.wlpProgressList.visibility = if (loadStates.refresh !is LoadState.Loading) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
