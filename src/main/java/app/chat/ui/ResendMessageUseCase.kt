package app.chat.ui

import messagesdata.MessagesThreadRepository

/**
 * Sends a message again after it failed.
 */
class ResendMessageUseCase(private val messagesThreadRepository: MessagesThreadRepository) {

    /**
     * Takes a Long id, unlike the String message ids the actions carry.
     */
    suspend operator fun invoke(id: Long) = messagesThreadRepository.resendMessage(id)
}
