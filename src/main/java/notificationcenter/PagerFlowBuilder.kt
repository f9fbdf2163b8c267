/*
 * Builds a Pager for the given activity filter and emits all of its PagingData into the collector,
 * giving the source factory the reverse of this builder's index. emitAll suspends while the pager
 * flow is collected, so each call stays on one filter's pages.
 */
package notificationcenter

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import filter.ActivityFilter as ActivityType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PagerFlowBuilder(

    private val caseIndex: Int,

    private val viewModel: NotificationCenterViewModel

) : suspend (FlowCollector<PagingData<Any>>, ActivityType) -> Unit {

    override suspend fun invoke(collector: FlowCollector<PagingData<Any>>, activityType: ActivityType) {
        // Index 0 pages the messages source, any other index the notification source
        val sourceIndex = if (caseIndex == 0) 1 else 0
        collector.emitAll(Pager(
            config = PagingConfig(20, 20, initialLoadSize = 50),
            pagingSourceFactory = NotificationCenterSourceFactory(viewModel, activityType, sourceIndex)::invoke
        ).flow)
    }
}
