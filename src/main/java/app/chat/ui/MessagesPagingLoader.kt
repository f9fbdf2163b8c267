/*
 * Builds a Pager with page size 20, MessagesRemoteMediator over the repository and pages from
 * PagingSourceProvider. It maps the flow through MappedFlow, caches it in the view model's scope
 * and collects it into MessagesPagingCollector.
 */
package app.chat.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import mediator.MessagesRemoteMediator
import sources.PagingSourceProvider
import transforms.MappedFlow

@OptIn(ExperimentalPagingApi::class)
class MessagesPagingLoader(
    private val fragment: MessagesListFragment,
    private val layoutManager: LinearLayoutManager
) : suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        val config = PagingConfig(pageSize = 20)
        
        val remoteMediator = MessagesRemoteMediator(viewModel.repository)
        
        val pager = Pager(config, null, remoteMediator, PagingSourceProvider(17, viewModel))
        
        val mappedFlow = MappedFlow(4, pager.flow, viewModel)
        
        // Only a call that finds threadPages null stores a new cached flow. Later calls, such as
        // each restart from LifecycleStartedCollector, reuse the stored flow, so config changes
        // apply only while threadPages is null.
        val cachedFlow = viewModel.threadPages ?: mappedFlow.cachedIn(viewModel.viewModelScope).also { viewModel.threadPages = it }

        // When a newer PagingData arrives, collectLatest cancels the collector's work on the older
        // one.
        cachedFlow.collectLatest(MessagesPagingCollector(fragment, layoutManager))
    }
}
