package app.chat.ui

import messagesdata.MessagesThreadRepository

/**
 * Starts a new thread from the draft, [text] being its first message.
 */
class CreateChatThreadUseCase(private val messagesThreadRepository: MessagesThreadRepository) {

    suspend operator fun invoke(text: String) {
        messagesThreadRepository.createChatThread(text)
    }
}
