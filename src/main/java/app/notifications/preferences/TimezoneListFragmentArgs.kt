/*
 * Typed navigation arguments for the time zone list, read from the bundle key "timeZone" that
 * NotificationsToTimezoneListAction writes.
 */
package app.notifications.preferences

import android.os.Bundle
import androidx.navigation.NavArgs

class TimezoneListFragmentArgs(val timeZone: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimezoneListFragmentArgs {
            bundle.classLoader = TimezoneListFragmentArgs::class.java.classLoader
            // A missing key and a key holding null both throw IllegalArgumentException, so a built
            // instance always has a non-null zone.
            if (!bundle.containsKey("timeZone")) {
                throw IllegalArgumentException("Required argument \"timeZone\" is missing and does not have an android:defaultValue")
            }
            val timeZone = bundle.getString("timeZone")
                ?: throw IllegalArgumentException("Argument \"timeZone\" is marked as non-null but was passed a null value.")
            return TimezoneListFragmentArgs(timeZone)
        }
    }

    /**
     * Equality and hash depend only on timeZone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TimezoneListFragmentArgs

        if (timeZone != other.timeZone) return false

        return true
    }

    override fun hashCode(): Int {
        return timeZone.hashCode()
    }

    override fun toString(): String {
        return "TimezoneListFragmentArgs(timeZone=$timeZone)"
    }
}
