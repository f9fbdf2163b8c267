/*
 * Maps the adapter's refresh load state onto three views: the announcement list, an empty-or-error
 * indicator and a progress bar.
 */
package app.announcements

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector
import app.extensions.isZero
import app.util.hasItems
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment

class ListStateUpdater(private val fragment: NotificationCenterAnnouncementsFragment) :
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // binding!! throws if the view binding is null, so this may run only while the fragment's
        // view exists.
        fragment.binding!!.run {
            // The list shows only after a refresh has finished with items. While loading only the
            // progress bar shows, and an empty or failed result shows the indicator instead.
            rvAnnouncements.isVisible =
                value.refresh is LoadState.NotLoading && hasItems(fragment.adapter.itemCount)

            // Shown when the loaded list is empty or loading failed
            loadingIndicator.root.isVisible =
                when (value.refresh) {
                    is LoadState.NotLoading ->
                        (fragment.adapter.itemCount.isZero())
                    is LoadState.Error -> true
                    else -> false
                }

            wlpProgressList.isVisible = value.refresh is LoadState.Loading
        }
    }
}
