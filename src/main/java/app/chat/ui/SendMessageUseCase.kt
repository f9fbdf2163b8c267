package app.chat.ui

import messagesdata.MessagesThreadRepository

/**
 * Sends a text message to an existing thread.
 */
class SendMessageUseCase(private val messagesThreadRepository: MessagesThreadRepository) {

    suspend operator fun invoke(chatThreadId: String, text: String) {
        messagesThreadRepository.sendMessage(chatThreadId, text)
    }
}
