package tabs

import com.branelor.rooms.streams.ui.StreamsFragment
import com.google.android.material.tabs.TabLayout

/**
 * The tab listener of a screen, per [kind]; kind 4: the class stream's tabs pick the posts shown.
 */
class TabSelectionListener(val kind: Int, val target: Any) : TabLayout.OnTabSelectedListener {
    /**
     * The target must be a StreamsFragment or this cast throws; the tab's position picks the posts
     * shown.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        (target as StreamsFragment).viewModel.selectTab(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
