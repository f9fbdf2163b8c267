/*
 * Suspend block that calls repeatOnLifecycle on the fragment's own lifecycle. It starts a fresh
 * MessagesPagingLoader each time the fragment reaches STARTED and cancels that loader when the
 * fragment drops below STARTED.
 */
package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment
import kotlinx.coroutines.CoroutineScope

class LifecycleStartedCollector(
    private val fragment: MessagesListFragment,
    private val layoutManager: LinearLayoutManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, MessagesPagingLoader(fragment, layoutManager))
    }
}
