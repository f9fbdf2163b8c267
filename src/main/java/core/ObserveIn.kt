package core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects the flow while [owner] lives, handing each value to [action]. */
fun <T> Flow<T>.observeIn(owner: LifecycleOwner, action: (T) -> Unit) {
    // Runs until the owner is destroyed, so it keeps collecting while the owner is stopped.
    owner.lifecycleScope.launch { collect { action(it) } }
}
