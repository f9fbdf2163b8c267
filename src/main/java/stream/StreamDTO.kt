package stream

import androidx.annotation.Keep
import com.branelor.attachments.ui.models.AttachmentUI
import com.google.gson.annotations.SerializedName

/**
 * One post of a class stream: an announcement or a classwork item.
 */
@Keep
data class StreamDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("attachments")
    val attachments: List<AttachmentUI>? = null,
    /** Classwork only: when it is due, as shown. */
    @SerializedName("dueDate")
    val dueDate: String? = null,
    /** Classwork only: the points it is worth, digits; empty when ungraded. */
    @SerializedName("points")
    val points: String? = null,
    /** Classwork only: a SubmissionStatus name. */
    @SerializedName("submissionStatus")
    val submissionStatus: String? = null,
    /** The author's avatar image. */
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null
)
