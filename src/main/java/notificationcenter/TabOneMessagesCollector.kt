package notificationcenter

import com.branelor.notification.center.ui.NotificationCenterFragment
import kg.C_2
import le.x

class TabOneMessagesCollector(

    private val fragment: NotificationCenterFragment

) : suspend (C_2) -> Unit {

    override suspend fun invoke(scope: C_2) {
        // Each emitted second-tab count is passed to an updater that relabels tab 1.
        fragment.viewModel.secondTabCount.x(
            TabOneTitleUpdater(
                fragment
            )
        )
    }
}
