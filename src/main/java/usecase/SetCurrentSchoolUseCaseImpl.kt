package usecase

import common.ResourceBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import model.School

/**
 * The school selected, held in memory for the app's run: none (id 0) until one is selected; a
 * selection is known by its id only.
 */
class SetCurrentSchoolUseCaseImpl : SetCurrentSchoolUseCase {
    override val currentSchool = MutableStateFlow(ResourceBoolean(School(0, "")))

    override suspend fun invoke(schoolId: Long) {
        currentSchool.value = ResourceBoolean(School(schoolId, ""))
    }
}
