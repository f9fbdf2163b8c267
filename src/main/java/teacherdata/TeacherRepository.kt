/*
 * Passes each teacher-data request straight to TeacherDataSource, adding only the note-to-message
 * conversion. Every call suspends, and any error from the data source reaches the caller
 * unchanged.
 */
package teacherdata

import com.branelor.pbis.provider.data.remote.models.ClassIncentivesResponseDTO
import com.branelor.pbis.provider.data.remote.models.IncentiveDTO
import dto.NoteDto
import dto.ThreadDto
import teacherremote.NoteMessageRequest
import teacherremote.TeacherDataSource

/**
 * Teacher notes and rewards of the current student.
 */
class TeacherRepository(
    private val dataSource: TeacherDataSource
) {
    suspend fun fetchStudentNotes(classId: String, studentName: String): List<NoteDto> =
        dataSource.fetchStudentNotes(classId, studentName)

    /**
     * page and perPage pass through as given, so the caller keeps track of paging.
     */
    suspend fun fetchStudentOverview(classId: String, studentId: String, page: Int, perPage: Int): ClassIncentivesResponseDTO =
        dataSource.fetchStudentOverview(classId, studentId, page, perPage)

    suspend fun fetchActivityLog(classId: String, studentId: String, page: Int, perPage: Int): List<IncentiveDTO> =
        dataSource.fetchActivityLog(classId, studentId, page, perPage)

    /**
     * The message text is the note's subject, a blank line, then its body; for example, subject
     * Late and body Missed bus become those two lines with a blank line between. The note's id
     * picks the endpoint path.
     */
    suspend fun sendNoteAsMessage(note: NoteDto, classId: String, threadId: String, teacherId: String): ThreadDto =
        dataSource.sendNoteAsMessage(note.id, NoteMessageRequest(classId, threadId, teacherId, "${note.subject}\n\n${note.body}"))
}
