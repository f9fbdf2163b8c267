package transforms

import androidx.paging.PagingData
import androidx.paging.map
import chatmodel.ThreadWithItems
import com.branelor.chat.ui.models.ThreadUI
import threadui.ThreadUiMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import messages.MessagesListViewModel

/**
 * The pages of [source] as the inbox shows them: branch 4 maps each stored thread to its [ThreadUI].
 */
class MappedFlow(
    private val kind: Int,
    private val source: Flow<PagingData<ThreadWithItems>>,
    private val viewModel: MessagesListViewModel,
) : Flow<PagingData<ThreadUI>> {

    /**
     * Built here rather than injected; its constructor takes nothing.
     */
    private val mapper = ThreadUiMapper()

    override suspend fun collect(collector: FlowCollector<PagingData<ThreadUI>>) {
        // Each emitted PagingData is mapped row by row; kind and viewModel take no part.
        source.collect { data -> collector.emit(data.map { mapper.toThreadUI(it) }) }
    }
}
