package utils

/** Whether this is the id of an item: ids start at 1, so 0 (a missing argument) is none. */
fun Long.isValidId(): Boolean = this > 0
