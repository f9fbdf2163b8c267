package datasource

import androidx.paging.PagingSource
import com.branelor.attachments.ui.models.AttachmentUI
import messagesdata.MessagesThreadRepository

/**
 * Makes the paging sources of the thread's attachments; each refresh of the list takes
 * a new one.
 */
class AttachmentsDataSourceFactory(private val messagesThreadRepository: MessagesThreadRepository) {

    /** The thread whose attachments the sources page through. */
    var threadId: String = ""

    /**
     * threadId is read at each call, so set it before the refresh that should show the new thread.
     */
    fun create(): PagingSource<Int, AttachmentUI> = messagesThreadRepository.getAttachmentsPagingSource(threadId)
}
