package usecase

import javax.inject.Inject
import result.ResultSuccess
import result.ResultWrapper

/**
 * Sets up the organization (school) data at start.
 */
class PreferenceSource @Inject constructor() {
    /**
     * Without a setUp, invoke succeeds at once with Unit, so the injected instance does no work.
     */
    private var setUp: suspend () -> ResultWrapper<*> = { ResultSuccess(Unit) }

    /** Sets the organization data up with [setUp]; the app loads the user's schools. */
    constructor(setUp: suspend () -> ResultWrapper<*>) : this() {
        this.setUp = setUp
    }

    /** A success once the organization data is set up; any other result when it could not be had. */
    suspend operator fun invoke(): ResultWrapper<*> = setUp()
}
