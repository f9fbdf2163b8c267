package extensions

/** Text with at least one character. */
fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/**
 * Blank is no text: "  " gives false here but true for isNotNullOrEmpty.
 */
fun String?.hasText(): Boolean = !isNullOrBlank()

fun hasContent(text: String?): Boolean = !text.isNullOrBlank()

fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

/** A limit that is set: present and positive. */
val Int?.isPresent: Boolean get() = isPositive()
