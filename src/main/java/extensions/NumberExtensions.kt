package extensions

/**
 * A missing number reads as 0.
 */
fun Int?.orZero(): Int = this ?: 0

fun Int.isNonZero(): Boolean = this != 0

fun Long?.orZero(): Long = this ?: 0L

/**
 * A missing number is not positive.
 */
fun Int?.isPositive(): Boolean = this != null && this > 0

/**
 * True for null, zero and negatives alike.
 */
fun Int?.isNotPositive(): Boolean = !isPositive()

fun isZero(value: Int): Boolean = value == 0
