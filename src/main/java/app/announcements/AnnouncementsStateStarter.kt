/*
 * Feeds the view model's paged announcements into the adapter through
 * AnnouncementsPagingSubmitter. collectLatest lets each new PagingData replace the one being
 * submitted.
 */
package app.announcements

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment

class AnnouncementsStateStarter(private val fragment: NotificationCenterAnnouncementsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.pagedAnnouncements.collectLatest(AnnouncementsPagingSubmitter(fragment)::emit)
    }
}
