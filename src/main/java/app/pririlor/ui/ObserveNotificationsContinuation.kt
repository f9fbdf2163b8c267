/*
 * Shows the notification center badge while announcementsUnread emits true and hides it on false,
 * suspending while collecting.
 */
package app.pririlor.ui

import androidx.core.view.isVisible
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun observeNotifications(fragment: RoomsMenuFragment) = with(fragment) {
    viewModel.announcementsUnread.collectLatest {
        binding.tvRoomsMenuNotificationCenterBadge.isVisible = it
    }
}
