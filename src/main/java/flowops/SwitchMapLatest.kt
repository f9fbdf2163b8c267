package flowops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest

/** Each new value cancels the flow [transform] emits for the previous one. */
fun <T, R> Flow<T>.switchMapLatest(transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> = transformLatest(transform)
