package app.coroutine.result

/**
 * The owner of a suspending call whose result SuspendResultContinuation resumes with.
 */
interface ResultOwner {
    /**
     * Typed Any? on both sides, so the caller casts the value and the result.
     */
    suspend fun awaitResult(value: Any?): Any?
}
