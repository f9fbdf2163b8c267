package dorsavio

import app.chat.ui.CreateChatThreadUseCase
import app.chat.ui.SendMessageUseCase
import common.DispatchersProvider
import dto.NoteDto
import kotlinx.coroutines.withContext
import messaging.GetThreadsUseCase
import rooms.GetRoomsUserUseCase
import teacherdata.TeacherRepository

/**
 * Sends the note's subject and body as one message to the note's teacher, through the teacher
 * service: into [threadId], or into the thread with the teacher when no thread is given (the
 * server starts it when there is none). The chat use cases are not used for this. A failed send
 * is [SendFailure].
 */
class SendNoteAsMessageUseCaseImpl(
    private val getThreadsUseCase: GetThreadsUseCase,
    private val createChatThreadUseCase: CreateChatThreadUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val dispatchersProvider: DispatchersProvider,
    private val getRoomsUserUseCase: GetRoomsUserUseCase,
    private val teacherRepository: TeacherRepository
) : SendNoteAsMessageUseCase {

    /**
     * Runs on the IO dispatcher, so callers may call it from the main thread.
     */
    override suspend fun sendNote(
        note: NoteDto,
        classId: String,
        threadId: String,
        teacherId: String
    ): SendNoteResult = withContext(dispatchersProvider.io()) {
        // Any Exception from the request becomes SendFailure instead of reaching the caller.
        try {
            // The thread in the result is the one the server used, which may have just been
            // started.
            SendSuccess(teacherRepository.sendNoteAsMessage(note, classId, threadId, teacherId))
        } catch (e: Exception) {
            SendFailure(e)
        }
    }
}
