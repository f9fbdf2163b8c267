package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** [dp] in pixels. */
val Int.dp: Int get() = dpToPx(this)

/** The day's name, short when [short]; empty for no date. */
fun Date?.weekday(short: Boolean): String =
    this?.let { SimpleDateFormat(if (short) "EEE" else "EEEE", Locale.getDefault()).format(it) }.orEmpty()

/** The time of day; empty for no date. */
fun Date?.time(): String = this?.let { SimpleDateFormat("h:mm a", Locale.getDefault()).format(it) }.orEmpty()

/** How long ago, or "Unknown" for no date. */
fun Date?.relative(): String =
    this?.let { android.text.format.DateUtils.getRelativeTimeSpanString(it.time).toString() } ?: "Unknown"
