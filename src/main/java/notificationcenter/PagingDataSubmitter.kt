package notificationcenter

import androidx.paging.PagingData
import com.branelor.notification.center.ui.NotificationCenterFragment

class PagingDataSubmitter(

    private val fragment: NotificationCenterFragment

) : suspend (PagingData<Any>) -> Unit {

    override suspend fun invoke(pagingData: PagingData<Any>) {
        // Each emitted paging data value goes straight to the fragment's adapter.
        fragment.adapter.submitData(pagingData)
    }
}
