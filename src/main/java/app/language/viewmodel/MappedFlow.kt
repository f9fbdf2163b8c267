package app.language.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [source] as one of [MainViewModel]'s flows: each value goes through [ViewModelFlowCollector]
 * branch [f], which maps or filters it.
 */
internal class MappedFlow(
    private val source: Flow<*>,
    private val viewModel: MainViewModel,
    private val f: Int,
) : Flow<Any?> {

    /**
     * Each collect starts a new collection of source, so the mapping runs once per collector and
     * is not shared.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ViewModelFlowCollector(collector, viewModel, f))
    }
}
