package result

/**
 * A call that succeeded with [data].
 */
data class ResultSuccess<out T>(val data: T) : ResultWrapper<T>
