/*
 * Collects the view model's paged data with collectLatest and hands each PagingData to
 * PagingDataSubmitter, cancelling a still-suspended submission when newer data arrives.
 */
package notificationcenter

import com.branelor.notification.center.ui.NotificationCenterFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PagingDataFlowCollector(

    private val fragment: NotificationCenterFragment

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.pagingData.collectLatest(
            PagingDataSubmitter(
                fragment
            )
        )
    }
}
