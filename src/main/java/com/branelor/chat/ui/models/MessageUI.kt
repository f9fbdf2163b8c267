package com.branelor.chat.ui.models

import chatmodel.FlagDetails
import com.branelor.attachments.ui.models.AttachmentUI
import chatmodel.MessageEntity

/**
 * A message as the thread screen shows it; a translated message shows its translation.
 * [localId] is the stored row, [id] the server's id (empty until sent). A [type] of
 * [TYPE_UNREAD_SEPARATOR] is the line above the first unread message.
 */
data class MessageUI(
    val id: String = "",
    val content: String = "",
    val createdAt: String = "",
    val isTranslated: Boolean = false,
    val localId: Long = 0,
    val status: Int = MessageEntity.SENT,
    val createdBy: String = "",
    val creatorName: String = "",
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetails = FlagDetails(),
    val type: Int = TYPE_MESSAGE,
    val isSelected: Boolean = false,
    val attachments: List<AttachmentUI> = emptyList()
) {
    companion object {
        /**
         * Values of [type]. Every other field has a default, so a separator row can be built by
         * setting [type] alone.
         */
        const val TYPE_MESSAGE = 0
        const val TYPE_UNREAD_SEPARATOR = 1
    }
}
