package announcements

import stream.StreamDTO

/**
 * One post of the class stream as the list shows it, with its translation once asked for.
 */
open class PendingPost(
    val post: StreamDTO
) {
    /** Whether the translation is shown. */
    var isTranslating = false

    /** The translated text; empty until translated. */
    var translation = ""

    /**
     * Copied from the post when built; setting it later leaves post.title as it was.
     */
    var title: String? = post.title

    /** The post's id; empty when the backend sent none. */
    fun id(): String = post.id.orEmpty()
}
