/*
 * Passes each PagingData of MessageUI to the fragment's adapter through submitData, which suspends
 * while that generation of data is being presented.
 */
package notificationcenter

import androidx.paging.PagingData
import com.branelor.notification.center.ui.NotificationCenterFragment
import com.branelor.notification.center.ui.models.MessageUI

class PagingDataSubmitter(

    private val fragment: NotificationCenterFragment

) : suspend (PagingData<MessageUI>) -> Unit {

    override suspend fun invoke(pagingData: PagingData<MessageUI>) {
        fragment.adapter.submitData(pagingData)
    }
}
