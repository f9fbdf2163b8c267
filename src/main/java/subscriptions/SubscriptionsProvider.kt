package subscriptions

import announcements.PendingPost
import common.AttachmentMapper
import stream.StreamDTO

/**
 * A stateless helper the dependency graph builds per [kind] over the shared [mapper]; kind 1 maps
 * the posts of a class stream.
 */
class SubscriptionsProvider(
    private val mapper: AttachmentMapper,
    val kind: Int
) {
    /** The post as the stream list shows it. */
    fun map(stream: StreamDTO): PendingPost = PendingPost(stream)
}
