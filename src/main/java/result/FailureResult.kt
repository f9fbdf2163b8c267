package result

/** A call that failed with [error]. */
class FailureResult(val error: NetworkError) : ResultWrapper<Nothing>

/** The server could not be reached or answered with an error. */
object NetworkError

/** Any successful result, whatever its data. */
typealias SuccessResult = ResultSuccess<*>

/** The data of a successful call. */
val <T> ResultSuccess<T>.value: T get() = data
