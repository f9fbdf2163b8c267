package messaging

import messagesdata.MessagesThreadRepository
import rooms.GetRoomsUserUseCase
import translation.TranslationRepository

/**
 * The messages of a thread, translated for the signed-in user.
 */
class GetThreadMessagesUseCase(
    private val messagesThreadRepository: MessagesThreadRepository,
    private val translationRepository: TranslationRepository,
    private val getRoomsUser: GetRoomsUserUseCase
)
