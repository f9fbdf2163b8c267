package timeformat

import java.util.Locale

/**
 * Hours 0 and 12 both show as 12: 0:30 gives "12:30 AM".
 */
object TimeFormatter {
    /** A picked time as the date-time question keeps it, e.g. 15:05 gives "3:05 PM". */
    @JvmStatic
    fun format(hour: Int, minute: Int): String =
        String.format(Locale.US, "%d:%02d %s", if (hour % 12 == 0) 12 else hour % 12, minute, if (hour < 12) "AM" else "PM")
}
