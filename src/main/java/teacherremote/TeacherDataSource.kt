package teacherremote

import dto.NoteDto

/**
 * The server's teacher-notes data.
 */
interface TeacherDataSource {
    /**
     * The notes the class's teachers wrote about the student named [studentName].
     */
    suspend fun fetchStudentNotes(classId: String, studentName: String): List<NoteDto>
}
