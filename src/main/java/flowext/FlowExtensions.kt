package flowext

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import shared.launchAndCollectIn

/**
 * Collects this flow with [action] while [owner] is started.
 */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner, action: suspend (T) -> Unit) = launchAndCollectIn(owner) { action(it) }
