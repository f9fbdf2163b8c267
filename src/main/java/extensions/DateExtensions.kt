package extensions

/**
 * The patterns dates are shown with.
 */
data class DateFormats(val dateTimePattern: String)

/**
 * MMM gives an abbreviated month name; h and a give 12-hour time.
 */
fun dateFormats(): DateFormats = DateFormats(dateTimePattern = "MMM d, yyyy h:mm a")

/** The date falls on today. */
fun java.util.Date?.isToday(): Boolean =
    this != null && android.text.format.DateUtils.isToday(time)
