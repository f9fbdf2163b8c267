package datasource

import androidx.paging.PagingSource
import com.branelor.attachments.ui.models.AttachmentUI
import messagesdata.MessagesThreadRepository

/**
 * Makes the paging sources of the selected thread's attachments; each refresh of the list takes
 * a new one.
 */
class AttachmentsDataSourceFactory(private val messagesThreadRepository: MessagesThreadRepository) {

    fun create(): PagingSource<Int, AttachmentUI> = messagesThreadRepository.getAttachmentsPagingSource()
}
