package organization

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.School
import usecase.SetCurrentSchoolUseCase

/**
 * Gives the school (organization) currently selected.
 */
class GetCurrentSchoolUseCase @Inject constructor(
    private val setCurrentSchoolUseCase: SetCurrentSchoolUseCase
) {
    /** The selected school, and each later selection. */
    operator fun invoke(): Flow<School> = setCurrentSchoolUseCase.currentSchool.map { it.content }

    /**
     * Same flow as invoke(), under a name for callers that observe.
     */
    fun observe(): Flow<School> = invoke()
}
