package notificationcenter

import com.branelor.notification.center.ui.NotificationCenterFragment
import kg.C_2
import le.x

class TabZeroMessagesCollector(

    private val fragment: NotificationCenterFragment

) : suspend (C_2) -> Unit {

    override suspend fun invoke(scope: C_2) {
        // Each emitted first-tab count is passed to an updater that relabels tab 0.
        fragment.viewModel.firstTabCount.x(
            TabZeroTitleUpdater(fragment)
        )
    }
}
