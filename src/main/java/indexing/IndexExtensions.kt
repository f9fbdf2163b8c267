package indexing

/**
 * True for the first position of a list (index 0).
 */
fun Int.isFirst(): Boolean = this == 0
