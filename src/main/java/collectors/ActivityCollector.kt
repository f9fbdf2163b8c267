package collectors

import app.language.viewmodel.NavSection
import com.branelor.app.main.activity.MainActivity
import dashboard.DashboardTab
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes a flow's values for the main activity, per [kind]; kind 7: the navigation state, whose
 * section becomes the main screen's selected tab (the home tab while no section is stored).
 */
class ActivityCollector(val kind: Int, val target: Any) : FlowCollector<NavSection?> {
    /**
     * target must be a MainActivity, or the first value fails with ClassCastException. A null
     * value selects HOME.
     */
    override suspend fun emit(value: NavSection?) {
        (target as MainActivity).mainViewModel.selectedTab.value = value?.section ?: DashboardTab.HOME
    }
}
