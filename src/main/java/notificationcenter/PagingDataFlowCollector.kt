package notificationcenter

import com.branelor.notification.center.ui.NotificationCenterFragment
import kg.C_2
import le.x

class PagingDataFlowCollector(

    private val fragment: NotificationCenterFragment

) : suspend (C_2) -> Unit {

    override suspend fun invoke(scope: C_2) {
        // This collects the view model's paging stream and submits each emission to the adapter.
        fragment.viewModel.pagingData.x(
            PagingDataSubmitter(
                fragment
            )
        )
    }
}
