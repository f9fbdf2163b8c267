package dorsavio

import dto.NoteDto

/**
 * The outcome of loading a student's notes.
 */
sealed class NotesResult

/**
 * Loaded notes; an empty list is a success, not a failure.
 */
data class NotesSuccess(val notes: List<NoteDto>) : NotesResult()

data class NotesFailure(val error: Throwable) : NotesResult()
