package base

import androidx.lifecycle.LifecycleOwner
import extensions.CoroutineResults
import kotlinx.coroutines.flow.Flow

/**
 * Collects this flow while [owner] is started, with [action].
 */
fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, action: suspend (T) -> Unit) =
    CoroutineResults.collectWithLifecycle(this, owner, action)

/**
 * Runs [action] for each value of [flow] while [owner] is at least STARTED.
 */
fun <T> collectWithLifecycle(flow: Flow<T>, owner: LifecycleOwner, action: (T) -> Unit) =
    flow.collectWithLifecycle(owner) { action(it) }
