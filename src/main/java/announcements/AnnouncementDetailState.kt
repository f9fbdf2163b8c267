package announcements

import app.model.PostActor
import com.branelor.attachments.ui.models.AttachmentUI
import stream.StreamDTO

/**
 * An announcement of the class stream as its row shows it; the text is the translation while
 * that is shown.
 */
class AnnouncementDetailState(post: StreamDTO) : PendingPost(post) {
    val attachments: List<AttachmentUI> = post.attachments.orEmpty()
    /**
     * While isTranslating, this is the translation, which stays empty until one is set.
     */
    val fullText: String get() = if (isTranslating) translation else post.content.orEmpty()
    val description: String get() = fullText
    var expanded = false
    @JvmField val postActor: PostActor? = null
    @JvmField val isPrivateStream = false
    @JvmField val publishedOnString: String? = null

    /** The detail's text, its subtitle (the post's title) and the link to the post elsewhere. */
    @JvmField val content: String? = post.content
    /**
     * body and subtitle fall back to empty, while content keeps a null.
     */
    val body: String get() = post.content.orEmpty()
    val subtitle: String = post.title.orEmpty()
    val subtitleSuffix: String? = null
    val googleClassroomLink = ""
}
