/*
 * Navigation directions from the notifications screen to the time zone list, carrying the zone
 * under the key "timeZone". TimezoneListFragmentArgs.fromBundle reads that same key, so the two
 * must change together.
 */
package app.notifications.preferences

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.media.settings.R

class NotificationsToTimezoneListAction(val timeZone: String) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("timeZone", timeZone)
            return result
        }

    override val actionId: Int
        get() {
            return R.id.action_notificationsFragment_to_timezoneListFragment
        }

    /**
     * Equality and hash use only timeZone, so two actions to the same zone compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as NotificationsToTimezoneListAction

        if (timeZone != other.timeZone) return false

        return true
    }

    override fun hashCode(): Int {
        return timeZone.hashCode()
    }

    override fun toString(): String {
        return "ActionNotificationsFragmentToTimezoneListFragment(timeZone=$timeZone)"
    }
}
