package announcements

import stream.MarkSeenRequest
import stream.StreamsApi

/**
 * Tells the backend which announcements of a class the user has seen.
 */
class MarkAnnouncementsAsSeenUseCase(
    private val api: StreamsApi
) {
    /** True when the backend took the ids; nothing to send counts as done. */
    suspend operator fun invoke(announcementIds: List<String>, classId: String): Boolean {
        // No request is made for an empty list.
        if (announcementIds.isEmpty()) return true
        // An exception or an unsuccessful response both give false.
        return runCatching {
            api.markAnnouncementsSeen(classId, MarkSeenRequest(announcementIds)).isSuccessful
        }.getOrDefault(false)
    }
}
