package shared

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects this flow in the owner's lifecycle scope while the owner is at least [minActiveState];
 * collection stops below that state and starts again, from the flow's current values, when the
 * owner comes back to it.
 */
fun <T> Flow<T>.launchAndCollectIn(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend CoroutineScope.(T) -> Unit,
): Job = owner.lifecycleScope.launch {
    // Suspends until the owner is destroyed, cancelling the collection below minActiveState and
    // relaunching it on return; the returned Job then completes.
    owner.repeatOnLifecycle(minActiveState) {
        collect { action(it) }
    }
}
