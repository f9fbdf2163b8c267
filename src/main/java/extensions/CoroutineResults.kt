package extensions

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import shared.launchAndCollectIn

object CoroutineResults {
    /**
     * Collects [flow] while [owner] is started; collection stops with the owner's lifecycle.
     */
    fun <T> collectWithLifecycle(flow: Flow<T>, owner: LifecycleOwner, action: suspend (T) -> Unit) {
        // The collection is tied to owner, so nothing needs cancelling by hand.
        flow.launchAndCollectIn(owner) { action(it) }
    }
}
