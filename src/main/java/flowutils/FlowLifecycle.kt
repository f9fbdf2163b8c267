package flowutils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the flow while the owner is at least STARTED, handing each value to [action], a
 * suspending function of one argument; collection stops on STOP and starts again on START.
 */
fun <T> Flow<T>.collectOnStarted(
    owner: LifecycleOwner,
    action: Function2<T, Continuation<Unit>, Any?>,
): Job = owner.lifecycleScope.launch {
    // Cancels the collection on STOP and starts it again on START, so a cold flow is collected
    // afresh each time.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // action may suspend and resume the continuation later, or it may return its result at
        // once.
        collect { value ->
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> action(value, continuation) }
        }
    }
}
