package listeners

import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout

/**
 * Tab selection of the screen [fragment]; [kind] tells the screens apart. A selected tab is
 * announced to screen readers by its description.
 */
class OnTabSelected(val kind: Int, val fragment: Fragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.view.announceForAccessibility(tab.contentDescription)
    }

    /**
     * Unselect and reselect do nothing; [kind] and [fragment] are not read here.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
