package numbers

/** Whether the count is zero or below. */
fun Int.isNegativeOrZero(): Boolean = this <= 0
