package counts

/** Whether the count is above zero. */
fun Int.notNegativeOrZero(): Boolean = this > 0
