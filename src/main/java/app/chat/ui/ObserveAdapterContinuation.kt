/*
 * Collects the fragment adapter's paging load states into the empty-state updater. Because it uses
 * collectLatest, an unfinished update is cancelled whenever a newer state arrives.
 */
package app.chat.ui

import com.branelor.chat.ui.MessagesListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveAdapterContinuation(
    val fragment: MessagesListFragment
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.adapter.loadStateFlow.collectLatest(UpdateEmptyStateContinuation(fragment)::updateEmptyState)
    }
}
