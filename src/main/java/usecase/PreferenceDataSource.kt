package usecase

import model.School
import result.ResultWrapper

/**
 * Loads the schools of the user.
 */
fun interface PreferenceDataSource {
    suspend operator fun invoke(): ResultWrapper<List<School>>
}
