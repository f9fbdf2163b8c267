package formdata

/** The field a draft belongs to, named by its [key]. */
class DraftField(@JvmField val key: String)

/** The unsent text of a field, kept under the field's key. */
data class Draft(@JvmField val key: String, @JvmField val text: String) {
    // Java callers pass the default-arguments mask of the Kotlin constructor along (unused here).
    constructor(key: String, text: String, unused: Any?, mask: Int) : this(key, text)
}
