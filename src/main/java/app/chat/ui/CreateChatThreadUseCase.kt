package app.chat.ui

import chatmodel.ThreadWithItems
import messagesdata.MessagesThreadRepository

/**
 * Starts a new thread from the draft, [text] being its first message; the stored thread.
 */
class CreateChatThreadUseCase(private val messagesThreadRepository: MessagesThreadRepository) {

    /**
     * Creates the thread, then reads it back by the id it was given; null when that read finds
     * none.
     */
    suspend operator fun invoke(text: String): ThreadWithItems? =
        messagesThreadRepository.getThread(messagesThreadRepository.createChatThread(text))
}
