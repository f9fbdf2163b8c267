package usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import model.School
import result.ResultSuccess
import result.ResultWrapper

/**
 * Loads the schools of the user.
 */
fun interface PreferenceDataSource {
    /**
     * The one abstract method; schools and execute both call it, so each call loads anew.
     */
    suspend operator fun invoke(): ResultWrapper<List<School>>

    /** The schools of the user, as [invoke] loads them. */
    suspend fun schools(): ResultWrapper<List<School>> = invoke()
    /** The schools, loaded once it is observed; null when they could not be loaded. */
    fun execute(): LiveData<List<School>?> = liveData { emit((invoke() as? ResultSuccess)?.data) }
}
