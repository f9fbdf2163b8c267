package common

/**
 * A value delivered as an event: [content], and whether it was handled already.
 */
class ResourceBoolean<out T>(
    val content: T,
    var hasBeenHandled: Boolean = false,
) {
    /** The content, whether or not it was handled. */
    fun get(): T = content

    /** The content the first time it is asked for; null once it was handled. */
    fun consume(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
