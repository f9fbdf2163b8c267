package counts

/** A missing count reads as 0. */
fun Int?.countOrZero(): Int = this ?: 0

/** No items. */
fun Int.isEmpty(): Boolean = this == 0
