package announcements

import stream.StreamDTO

/**
 * One post of the class stream as the list shows it.
 */
class PendingPost(
    val post: StreamDTO
) {
    /** The post's id; empty when the backend sent none. */
    fun id(): String = post.id.orEmpty()
}
