package usecase

import model.School
import result.ResultWrapper

/**
 * Loads the schools of the user.
 */
fun interface PreferenceDataSource {
    suspend operator fun invoke(): ResultWrapper<List<School>>

    /** The schools of the user, as [invoke] loads them. */
    suspend fun schools(): ResultWrapper<List<School>> = invoke()
}
