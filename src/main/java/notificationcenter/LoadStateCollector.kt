package notificationcenter

import com.branelor.notification.center.ui.NotificationCenterFragment
import kg.C_2
import le.x

class LoadStateCollector(

    private val fragment: NotificationCenterFragment

) : suspend (C_2) -> Unit {

    override suspend fun invoke(scope: C_2) {
        // This collects the adapter's load states and hands each one to the fragment action.
        fragment.adapter.f.x(
            LoadStateCollectorAction(
                fragment
            )
        )
    }
}
