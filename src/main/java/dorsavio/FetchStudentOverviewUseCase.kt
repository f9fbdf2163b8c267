package dorsavio

import teacherdata.TeacherRepository

/**
 * Loads the behaviour overview of the current student.
 */
class FetchStudentOverviewUseCase(
    private val repository: TeacherRepository
)
