package app.util

/** Whether a list of [count] items has any. */
fun hasItems(count: Int): Boolean = count > 0
