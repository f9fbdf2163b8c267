/*
 * Wraps a stream post as a classwork row. The text, due date, points and submission state come
 * from the post, and the text follows the translation flag inherited from PendingPost.
 */
package announcements

import com.branelor.attachments.ui.models.AttachmentUI
import java.util.Date
import models.AssignmentSummary
import models.Submission
import models.SubmissionStatus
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
    /**
     * The post's submissionStatus string must equal a SubmissionStatus name exactly; a null or
     * unmatched string gives NOT_SUBMITTED, which isSubmitted reads as false.
     */
    val submission = Submission(SubmissionStatus.entries.firstOrNull { it.name == post.submissionStatus } ?: SubmissionStatus.NOT_SUBMITTED)
    val isSubmitted: Boolean get() = submission.status != SubmissionStatus.NOT_SUBMITTED
    val summary: AssignmentSummary get() = AssignmentSummary(title, post.avatarUrl)
    val dueDate: String? = post.dueDate
    val points: String = post.points.orEmpty()
}
