package announcements

import com.branelor.attachments.ui.models.AttachmentUI
import java.util.Date
import stream.StreamDTO

/**
 * A classwork item of the class stream as its row shows it.
 */
class AnnouncementDetail(post: StreamDTO) : PendingPost(post) {
    val attachments: List<AttachmentUI> = emptyList()
    val shortText: String get() = title.orEmpty()
    val fullText: String get() = if (isTranslating) translation else post.content.orEmpty()
    val description: String get() = fullText
    var expanded = false
    val link = ""
    val date: Date? = null
}
