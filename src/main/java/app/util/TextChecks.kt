package app.util

/** A colour or other text that is set: not null and not blank. */
val String?.isValid: Boolean get() = !isNullOrBlank()

/**
 * Null counts as empty, but a blank string does not, unlike isValid above.
 */
fun String?.isEmpty(): Boolean = isNullOrEmpty()
