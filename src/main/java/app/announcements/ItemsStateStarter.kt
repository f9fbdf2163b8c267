/*
 * Passes every list event from the view model to AdapterRefreshScroller, which adds one adapter
 * data observer per event.
 */
package app.announcements

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment

class ItemsStateStarter(private val fragment: NotificationCenterAnnouncementsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.listEvents.collectLatest(AdapterRefreshScroller(fragment)::emit)

    }
}
