package extensions

/**
 * A missing number reads as 0.
 */
fun Int?.orZero(): Int = this ?: 0
