package behaviorui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import behaviorpages.PageItem

/**
 * The behaviour screen's tabs, one page each, in the order of [pages].
 */
class BehaviorPagerAdapter(viewFragment: Fragment, private val pages: List<PageItem>) : FragmentStateAdapter(viewFragment) {

    /**
     * One page for each entry of pages.
     */
    override fun getItemCount(): Int = pages.size

    /**
     * Position indexes pages directly, so the tabs follow the list's order.
     */
    override fun createFragment(position: Int): Fragment = pages[position].fragment
}
