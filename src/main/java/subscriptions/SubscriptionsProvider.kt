package subscriptions

import announcements.AnnouncementDetail
import announcements.AnnouncementDetailState
import announcements.PendingPost
import common.AttachmentMapper
import stream.StreamDTO
import stream.StreamType

/**
 * A stateless helper the dependency graph builds per [kind] over the shared [mapper]; kind 1 maps
 * the posts of a class stream.
 */
class SubscriptionsProvider(
    private val mapper: AttachmentMapper,
    val kind: Int
) {
    /** The post as the stream list shows it. */
    fun map(stream: StreamDTO): PendingPost =
        if (stream.type == StreamType.STREAM_TYPE_CLASSWORK.name) AnnouncementDetail(stream) else AnnouncementDetailState(stream)
}
