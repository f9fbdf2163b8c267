package utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the flow while the owner is at least STARTED; a new value cancels the [action] still
 * running for the previous one.
 */
fun <T> Flow<T>.collectLatestWhenStarted(
    owner: LifecycleOwner,
    action: Function2<T, Continuation<Unit>, Any?>,
): Job = owner.lifecycleScope.launch {
    // Collection stops when the owner drops below STARTED and restarts when it is started again.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // The action is called as a raw suspend function: its value or its suspension passes
        // straight through.
        collectLatest { value ->
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> action(value, continuation) }
        }
    }
}
