package itemchecks

/** At least one item. */
fun Int.hasItems(): Boolean = this > 0
