/*
 * Opens the announcement detail screen for each id emitted. It passes the parent fragment manager,
 * the fragment's listener, and the view model's detail options and extras.
 */
package app.announcements

import kotlinx.coroutines.flow.FlowCollector
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment

class AnnouncementDialogCollector(
    private val fragment: NotificationCenterAnnouncementsFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // An empty id means there is nothing to open, so it is ignored.
        if (value.isNotEmpty()) {
            AnnouncementDetailFragment.createAnnouncementDetailFragment(
                fragment.parentFragmentManager,
                value,
                fragment.listener,
                fragment.viewModel.detailOptions,
                fragment.viewModel.detailExtras
            )
        }
    }
}
