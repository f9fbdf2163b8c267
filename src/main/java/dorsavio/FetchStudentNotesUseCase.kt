package dorsavio

import teacherdata.TeacherRepository

/**
 * Loads the teachers' notes about a student of a class; a failed request is [NotesFailure].
 */
class FetchStudentNotesUseCase(
    private val repository: TeacherRepository
) {
    /**
     * Any Exception becomes NotesFailure, so callers branch on the result instead of catching.
     */
    suspend operator fun invoke(classId: String, studentName: String): NotesResult =
        try {
            NotesSuccess(repository.fetchStudentNotes(classId, studentName))
        } catch (e: Exception) {
            NotesFailure(e)
        }
}
