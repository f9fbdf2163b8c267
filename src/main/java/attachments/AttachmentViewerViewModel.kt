package attachments

import androidx.lifecycle.MutableLiveData
import com.branelor.attachments.ui.models.AttachmentUI
import common.BaseViewModel2

/**
 * The attachment viewer's view model: the attachments of a post, the one shown and whether there
 * is one before or after it.
 */
class AttachmentViewerViewModel : BaseViewModel2() {
    val currentAttachment = MutableLiveData<AttachmentUI?>()
    val attachmentList = MutableLiveData<List<AttachmentUI>>(emptyList())
    val hasNext = MutableLiveData(false)
    val hasPrevious = MutableLiveData(false)

    /** Shows the attachment [step] places from the current one, if there is one. */
    fun move(step: Int) {
        val attachments = attachmentList.value.orEmpty()
        // indexOf gives -1 when the current attachment is null or not in the list. A step of 1
        // then shows the first attachment.
        val index = attachments.indexOf(currentAttachment.value) + step
        // A step past either end changes nothing.
        if (index !in attachments.indices) return
        currentAttachment.value = attachments[index]
        hasPrevious.value = index > 0
        // With 3 attachments, index 2 gives hasNext false and hasPrevious true.
        hasNext.value = index < attachments.size - 1
    }
}
