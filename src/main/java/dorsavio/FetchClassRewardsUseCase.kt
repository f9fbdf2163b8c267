package dorsavio

import com.branelor.pbis.provider.data.remote.models.IncentiveDTO
import teacherdata.TeacherRepository

/**
 * Loads the rewards of the current class the student was given: one page of its activity log.
 */
class FetchClassRewardsUseCase(
    private val repository: TeacherRepository
) {
    /**
     * page and perPage go straight to the activity log request; the result is that one page.
     */
    suspend operator fun invoke(classId: String, studentId: String, page: Int, perPage: Int): List<IncentiveDTO> =
        repository.fetchActivityLog(classId, studentId, page, perPage)
}
