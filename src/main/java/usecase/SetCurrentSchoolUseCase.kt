package usecase

import common.ResourceBoolean
import kotlinx.coroutines.flow.StateFlow
import model.School

/**
 * Selects the school the app shows; [currentSchool] is the one selected.
 */
interface SetCurrentSchoolUseCase {
    val currentSchool: StateFlow<ResourceBoolean<School>>

    /**
     * Selects the school with schoolId; currentSchool holds the outcome.
     */
    suspend operator fun invoke(schoolId: Long)
}
