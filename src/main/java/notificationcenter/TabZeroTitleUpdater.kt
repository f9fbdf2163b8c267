/*
 * Formats count into the text of the tab at index 0, skipping a missing tab; a null binding
 * throws.
 */
package notificationcenter

import com.branelor.notification.center.ui.NotificationCenterFragment

class TabZeroTitleUpdater(

    private val fragment: NotificationCenterFragment

) : suspend (Int) -> Unit {

    override suspend fun invoke(count: Int) {
        val tab = fragment.binding!!.tabLayout.getTabAt(0)
        tab?.setText(fragment.getString(2132017739, count))
    }
}
