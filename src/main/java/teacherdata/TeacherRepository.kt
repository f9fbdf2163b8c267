package teacherdata

import dto.NoteDto
import teacherremote.TeacherDataSource

/**
 * Teacher notes and rewards of the current student.
 */
class TeacherRepository(
    private val dataSource: TeacherDataSource
) {
    suspend fun fetchStudentNotes(classId: String, studentName: String): List<NoteDto> =
        dataSource.fetchStudentNotes(classId, studentName)
}
