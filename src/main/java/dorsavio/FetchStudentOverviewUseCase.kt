package dorsavio

import com.branelor.pbis.provider.data.remote.models.IncentiveDTO
import teacherdata.TeacherRepository

/**
 * Loads the behaviour overview of the current student: one page of its positive, negative and
 * reward incentives, in that order.
 */
class FetchStudentOverviewUseCase(
    private val repository: TeacherRepository
) {
    suspend operator fun invoke(classId: String, studentId: String, page: Int, perPage: Int): List<IncentiveDTO> =
        repository.fetchStudentOverview(classId, studentId, page, perPage).run {
            // A null list counts as empty. Example: 2 positive, no negative list and 1 reward give
            // 3 items.
            positiveIncentives.orEmpty() + negativeIncentives.orEmpty() + rewardIncentives.orEmpty()
        }
}
