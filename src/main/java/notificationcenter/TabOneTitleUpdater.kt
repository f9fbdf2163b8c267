/*
 * Formats count into the text of the tab at index 1, skipping a missing tab; a null binding
 * throws.
 */
package notificationcenter

import com.branelor.notification.center.ui.NotificationCenterFragment

class TabOneTitleUpdater(

    private val fragment: NotificationCenterFragment

) : suspend (Int) -> Unit {

    override suspend fun invoke(count: Int) {
        val tab = fragment.binding!!.tabLayout.getTabAt(1)
        tab?.setText(fragment.getString(2132017216, count))
    }
}
