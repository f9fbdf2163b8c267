package resource

/**
 * A value handed to observers once: the first [getContentIfNotHandled] returns it, later ones
 * return null.
 */
class Event<out T>(private val content: T, handled: Boolean = false) {

    var hasBeenHandled: Boolean = handled
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        // Set before returning, so a second reader of the same event gets null.
        hasBeenHandled = true
        return content
    }
}
