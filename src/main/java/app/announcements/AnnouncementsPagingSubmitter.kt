/*
 * Hands each PagingData emission to the fragment's adapter. submitData suspends while that data is
 * shown, so under collectLatest a newer emission cancels it and takes over.
 */
package app.announcements

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import com.branelor.notification.center.ui.models.AnnouncementItemUI

class AnnouncementsPagingSubmitter(private val fragment: NotificationCenterAnnouncementsFragment) :
    FlowCollector<PagingData<AnnouncementItemUI>> {
    override suspend fun emit(value: PagingData<AnnouncementItemUI>) {
        fragment.adapter.submitData(value)
    }
}
