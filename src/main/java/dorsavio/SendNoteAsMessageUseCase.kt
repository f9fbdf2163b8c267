package dorsavio

import dto.NoteDto

/**
 * Sends a teacher's note into a chat thread with the teacher as a message.
 */
interface SendNoteAsMessageUseCase {
    /**
     * threadId picks the thread; the result names the thread used.
     */
    suspend fun sendNote(note: NoteDto, classId: String, threadId: String, teacherId: String): SendNoteResult
}
