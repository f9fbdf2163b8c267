package notificationcenter

import U1.J0_2
import U1.n1_2
import activities.ActivityType
import le.O

class PagingSourceBuilder(

    private val caseIndex: Int,

    private val viewModel: NotificationCenterViewModel

) : suspend (ng.i_2<Any?>, ActivityType) -> Unit {

    override suspend fun invoke(collector: ng.i_2<Any?>, activityType: ActivityType) {
        // Index 0 pages the messages source, any other index the notification source
        val sourceIndex = if (caseIndex == 0) 1 else 0
        // Each call builds a new pager and forwards its stream into the given collector.
        J0_2(
            config = n1_2(20, 20, 50),
            pagingSourceFactory = NotificationCenterLambda(viewModel, activityType, sourceIndex)::invoke
        ).f.O(collector)
    }
}
