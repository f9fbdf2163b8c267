/*
 * Runs ListStateUpdater on each load-state change of the fragment's adapter. collectLatest cancels
 * an unfinished update when a newer state arrives.
 */
package app.announcements

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment

class AdapterStateStarter(private val fragment: NotificationCenterAnnouncementsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) =
        fragment.adapter.loadStateFlow.collectLatest(ListStateUpdater(fragment)::emit)
}
