package announcements

import app.model.PostActor
import com.branelor.attachments.ui.models.AttachmentUI
import stream.StreamDTO

/**
 * An announcement of the class stream as its row shows it; the text is the translation while
 * that is shown.
 */
class AnnouncementDetailState(post: StreamDTO) : PendingPost(post) {
    val attachments: List<AttachmentUI> = emptyList()
    val fullText: String get() = if (isTranslating) translation else post.content.orEmpty()
    val description: String get() = fullText
    var expanded = false
    @JvmField val postActor: PostActor? = null
    @JvmField val isPrivateStream = false
    @JvmField val publishedOnString: String? = null
}
