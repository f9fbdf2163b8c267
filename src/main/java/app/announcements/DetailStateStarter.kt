/*
 * Watches the view model's open-announcement id and lets AnnouncementDialogCollector open the
 * detail screen. A new id cancels the handling of the previous one.
 */
package app.announcements

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment

class DetailStateStarter(private val fragment: NotificationCenterAnnouncementsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.openAnnouncementId
            .collectLatest(AnnouncementDialogCollector(fragment)::emit)

    }
}
