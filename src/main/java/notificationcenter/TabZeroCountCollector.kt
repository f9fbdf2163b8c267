/*
 * Collects the view model's firstTabCount with collectLatest and hands each value to
 * TabZeroTitleUpdater, which sets the text of the tab at index 0.
 */
package notificationcenter

import com.branelor.notification.center.ui.NotificationCenterFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class TabZeroCountCollector(

    private val fragment: NotificationCenterFragment

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.firstTabCount.collectLatest(
            TabZeroTitleUpdater(fragment)
        )
    }
}
