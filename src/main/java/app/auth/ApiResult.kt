package app.auth

/**
 * The answer of a call whose HTTP status the caller needs: [Success] with the body, or [Error]
 * with the status code and the server's message.
 */
sealed class ApiResult<out T>(open val data: T?) {
    class Success<out T>(override val data: T) : ApiResult<T>(data)

    /**
     * code holds the HTTP status. data stays null unless the caller passes one.
     */
    class Error<out T>(
        val code: Int,
        val message: String?,
        override val data: T? = null
    ) : ApiResult<T>(data)
}
