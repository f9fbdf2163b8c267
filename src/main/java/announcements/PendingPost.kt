package announcements

import stream.StreamDTO

/**
 * One post of the class stream as the list shows it.
 */
class PendingPost(
    val post: StreamDTO
)
