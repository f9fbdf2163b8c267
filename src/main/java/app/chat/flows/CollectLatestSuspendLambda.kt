package app.chat.flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Emits [initialValue] first, then collects [flow] through a [LatestCollector]
 * that shares the same value holder and uses [block].
 */
class CollectLatestSuspendLambda(
    private val initialValue: Any?,
    private val flow: Flow<Any?>,
    private val block: suspend (Any?, Any?) -> Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(scope: FlowCollector<Any?>) {
        // The holder starts at initialValue, which is emitted before collection, so downstream
        // sees it even if flow emits nothing. LatestCollector then shares this same holder.
        val latest = Ref.ObjectRef<Any?>().also { it.element = initialValue }
        scope.emit(latest.element)
        flow.collect(LatestCollector(latest, block, scope))
    }

}
