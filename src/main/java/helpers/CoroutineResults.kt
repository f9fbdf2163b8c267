package helpers

import result.FailureResult
import result.ResultWrapper
import result.isSuccess

/** Checks on the results that suspending calls return. */
object CoroutineResults {
    @JvmStatic
    fun isSuccess(result: ResultWrapper<*>): Boolean = result.isSuccess()

    /**
     * Only a FailureResult counts; every other result that is not a success gives false too.
     */
    @JvmStatic
    fun isFailure(result: ResultWrapper<*>): Boolean = result is FailureResult
}
