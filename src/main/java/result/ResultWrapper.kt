package result

/**
 * The outcome of a call: [ResultSuccess] or a failure.
 */
interface ResultWrapper<out T>
