/*
 * Collects the fragment adapter's load-state flow with collectLatest, so a new load state cancels
 * the still-running LoadStateCollectorAction call for the previous one.
 */
package notificationcenter

import com.branelor.notification.center.ui.NotificationCenterFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LoadStateCollector(

    private val fragment: NotificationCenterFragment

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter.loadStateFlow.collectLatest(
            LoadStateCollectorAction(
                fragment
            )
        )
    }
}
