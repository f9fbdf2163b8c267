/*
 * Keeps the text of the tab at index 1 in step with the view model's secondTabCount, collecting it
 * with collectLatest and formatting each value through TabOneTitleUpdater.
 */
package notificationcenter

import com.branelor.notification.center.ui.NotificationCenterFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class TabOneCountCollector(

    private val fragment: NotificationCenterFragment

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.secondTabCount.collectLatest(
            TabOneTitleUpdater(
                fragment
            )
        )
    }
}
