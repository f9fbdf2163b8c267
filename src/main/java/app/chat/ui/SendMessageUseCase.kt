package app.chat.ui

import com.branelor.attachments.ui.models.AttachmentUI
import messagesdata.MessagesThreadRepository

/**
 * Sends a text message, with the attachments uploaded for it, to an existing thread.
 */
class SendMessageUseCase(private val messagesThreadRepository: MessagesThreadRepository) {

    /**
     * With no attachments given, the message is text only; the list is passed on as it is.
     */
    suspend operator fun invoke(chatThreadId: String, text: String, attachments: List<AttachmentUI> = emptyList()) {
        messagesThreadRepository.sendMessage(chatThreadId, text, attachments)
    }
}
