/*
 * Sends a note as a message into the given thread for the current class, addressed to the class's
 * teacher. The NoteDto carries the note's id, subject, body and author, with an empty date and
 * flag false. On SendSuccess it opens the thread. Any other result emits nothing.
 */
package app.dorsavio

import dto.NoteAuthorDto
import dto.NoteDto
import app.chat.ui.ThreadMapper
import uimodels.NoteUI
import dorsavio.SendSuccess

class SendNoteMessageJob(
    private val viewModel: DorsaVioViewModel,
    private val noteUI: NoteUI,
    private val threadId: String,
) {
    suspend operator fun invoke() {
        val classId = viewModel.classesRepository.currentClass.value.data.id
        // When the state has no class, the teacher id sent is "".
        val teacherId = viewModel.mutableState.value.classUI?.teacherId ?: ""
        when (val result = viewModel.sendNoteAsMessageUseCase.sendNote(
            NoteDto(
                id = noteUI.id,
                subject = noteUI.subject,
                body = noteUI.body,
                author = NoteAuthorDto(name = noteUI.author.name),
                date = "",
                flag = false,
            ),
            classId,
            threadId,
            teacherId,
        )) {
            is SendSuccess -> {
                viewModel.emitEffect(OpenThreadEffect(thread = ThreadMapper.toUi(result.thread)))
            }

            else -> {

            }
        }
    }
}
