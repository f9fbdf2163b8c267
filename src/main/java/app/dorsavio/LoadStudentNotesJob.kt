/*
 * Loads the student's notes for the current class and maps them into the state's NoteUI list. The
 * student name sent with the request comes from the rooms user. It is empty when there is no user,
 * the user's own name when the user isn't current, and otherwise the current ward's name with the
 * user's name as fallback.
 */
package app.dorsavio

import common.formatDate
import extensions.dateFormats
import indexing.isFirst
import java.util.Locale
import kotlinx.coroutines.flow.update
import uimodels.NoteAuthorUI
import uimodels.NoteUI
import dorsavio.NotesFailure
import dorsavio.NotesSuccess

class LoadStudentNotesJob(private val viewModel: DorsaVioViewModel) {

    suspend operator fun invoke() {
        val userWard = viewModel.getRoomsUser().getOrNull()
        val wardName = when {
            userWard == null -> ""
            !userWard.isCurrent -> userWard.name
            else -> viewModel.getCurrentWardUseCase()
                .getOrNull()
                ?.name
                ?: userWard.name
        }.orEmpty()

        val classId = viewModel.classesRepository.currentClass.value.data.id

        // A success replaces the whole notes list and sets the status to LOADED. The state's
        // canReply is true when any note is flagged.
        when (
            val result = viewModel.fetchStudentNotesUseCase(
                classId = classId,
                studentName = wardName,
            )
        ) {
            is NotesSuccess -> {
                // On failure only the status changes, so the notes stay whatever they were
                // before the load.
                viewModel.mutableState.update {
                    it.copy(
                        status = DorsaVioStatus.LOADED,
                        notes = result.notes.map { note ->
                            val pattern = dateFormats().dateTimePattern
                            // Formats with the pattern from dateFormats. By the steps below, "jan
                            // 5, 9:30 AM" would become "Jan 5, 9:30 am".
                            val date = formatDate(note.date, pattern)
                            // Lower-case the last two characters (all of a shorter text), then
                            // upper-case the first one.
                            val title = date.replaceRange(
                                (date.length - 2).coerceAtLeast(0),
                                date.length,
                                date.takeLast(2).lowercase(Locale.ROOT),
                            ).replaceFirstChar { first -> first.uppercase(Locale.ROOT) }
                            // Only the note whose index passes isFirst starts expanded, and each
                            // note's flag becomes its canReply.
                            NoteUI(
                                note.id, note.subject,
                                NoteAuthorUI(note.author.name), note.body,
                                title, isExpanded = result.notes.indexOf(note).isFirst(),
                                canReply = note.flag,
                            )
                        },
                        canReply = result.notes.any { it.flag },
                    )
                }
            }

            is NotesFailure -> {
                viewModel.mutableState.update { it.copy(status = DorsaVioStatus.FAILED) }
            }
        }
    }
}
