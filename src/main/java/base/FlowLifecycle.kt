package base

import androidx.lifecycle.LifecycleOwner
import extensions.CoroutineResults
import kotlinx.coroutines.flow.Flow

/** Collects the flow while [owner] is started (CoroutineResults.collectWithLifecycle). */
fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, action: suspend (T) -> Unit) =
    CoroutineResults.collectWithLifecycle(this, owner, action)
