package dorsavio

import teacherdata.TeacherRepository

/**
 * Loads the rewards of the current class.
 */
class FetchClassRewardsUseCase(
    private val repository: TeacherRepository
)
