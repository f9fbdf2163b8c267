package base

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import utils.collectLatestWhenStarted

/**
 * Runs [action] for each value of [flow] while [owner] is at least STARTED.
 */
fun <T> collectWithLifecycle(flow: Flow<T>, owner: LifecycleOwner, action: (T) -> Unit) {
    flow.collectLatestWhenStarted(owner) { value, _ -> action(value) }
}
