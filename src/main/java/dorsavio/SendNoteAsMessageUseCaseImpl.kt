package dorsavio

import app.chat.ui.CreateChatThreadUseCase
import app.chat.ui.SendMessageUseCase
import common.DispatchersProvider
import dto.NoteDto
import dto.ThreadDto
import kotlinx.coroutines.withContext
import messaging.GetThreadsUseCase
import rooms.GetRoomsUserUseCase

/**
 * Sends the note's subject and body as one message: into [threadId], or as the first message of a
 * new thread when no thread is given. A failed send is [SendFailure].
 */
class SendNoteAsMessageUseCaseImpl(
    private val getThreadsUseCase: GetThreadsUseCase,
    private val createChatThreadUseCase: CreateChatThreadUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val dispatchersProvider: DispatchersProvider,
    private val getRoomsUserUseCase: GetRoomsUserUseCase
) : SendNoteAsMessageUseCase {

    override suspend fun sendNote(
        note: NoteDto,
        classId: String,
        threadId: String,
        teacherId: String
    ): SendNoteResult = withContext(dispatchersProvider.io()) {
        try {
            val text = "${note.subject}\n\n${note.body}"
            if (threadId.isBlank()) {
                createChatThreadUseCase(text)
            } else {
                sendMessageUseCase(threadId, text)
            }
            SendSuccess(ThreadDto(threadId))
        } catch (e: Exception) {
            SendFailure(e)
        }
    }
}
