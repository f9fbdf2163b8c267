package common

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Formats a server date (ISO 8601, e.g. "2024-03-01T14:05:00Z") with [pattern] in the device's
 * time zone; a date that does not parse is returned as it is.
 */
fun formatDate(date: String, pattern: String): String {
    val parsed = try {
        // XXX takes either Z or an offset such as +02:00.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT).parse(date)
    } catch (e: ParseException) {
        null
    } ?: return date
    // Formats in the device's locale and default time zone. For example, pattern "dd MMM" turns
    // the example date into "01 Mar" where the zone is still on that day.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(parsed)
}
