package renrorix

import android.content.Context
import usecase.SetCurrentSchoolUseCase

/**
 * The school list's texts: the [context] to read them from and [name], the name of the school the
 * app shows.
 */
class ResourceProvider(val context: Context, private val setCurrentSchoolUseCase: SetCurrentSchoolUseCase) {
    /**
     * Read on each call, so it follows a change of school.
     */
    fun name(): String = setCurrentSchoolUseCase.currentSchool.value.content.name
}
