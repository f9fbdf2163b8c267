package notificationcenter

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.notification.center.ui.NotificationCenterFragment

/**
 * Shows the messages list's failed load over the tabs, with a retry that loads it again; the tab
 * itself shows the list, its progress and its empty state.
 */
class LoadStateCollectorAction(

    private val fragment: NotificationCenterFragment

) : suspend (CombinedLoadStates) -> Unit {

    override suspend fun invoke(loadStates: CombinedLoadStates) {
        // Once the view is gone the binding is null and the update is dropped.
        val binding = fragment.binding ?: return
        // Only the refresh state drives the error; append and prepend errors leave it hidden.
        binding.loadError.isVisible = loadStates.refresh is LoadState.Error
        binding.btnRetry.setOnClickListener { fragment.adapter.retry() }
    }
}
