package app.chat.attachments

import androidx.paging.PagingData
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment

/**
 * Passes one PagingData generation to the fragment's attachmentsAdapter through submitData.
 */
internal suspend fun MessagesThreadAttachmentsFragment.ThreadAttachmentsCollector(pagingData: PagingData<AttachmentUI>) =
    attachmentsAdapter.submitData(pagingData)
