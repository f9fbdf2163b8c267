package notificationcenter

import U1.p1_2
import com.branelor.notification.center.ui.NotificationCenterFragment

class PagingDataSubmitter(

    private val fragment: NotificationCenterFragment

) : suspend (p1_2<Any>) -> Unit {

    override suspend fun invoke(pagingData: p1_2<Any>) {
        // Each emitted paging data value goes straight to the fragment's adapter.
        fragment.adapter.u(pagingData)
    }
}
