/*
 * Listens for list events and answers each one by registering a new AnnouncementsDataObserver on
 * the fragment's adapter.
 */
package app.announcements

import kotlinx.coroutines.flow.FlowCollector
import app.events.ListEvent
import com.branelor.notification.center.ui.announcements.AnnouncementsDataObserver
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment

class AdapterRefreshScroller(private val fragment: NotificationCenterAnnouncementsFragment) :
    FlowCollector<ListEvent> {
    override suspend fun emit(value: ListEvent) {
        // The event value is not read, so every emission adds one more observer, built with 5 and
        // the fragment.
        fragment.adapter.registerAdapterDataObserver(AnnouncementsDataObserver(5, fragment))
    }

}
