package extensions

/**
 * The patterns dates are shown with.
 */
data class DateFormats(val dateTimePattern: String)

fun dateFormats(): DateFormats = DateFormats(dateTimePattern = "MMM d, yyyy h:mm a")
