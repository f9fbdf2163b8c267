package resource

/**
 * The state of one request: [Loading] while it runs, then [PostUpdateAction] with the answer or
 * [Failure] with the server's message and HTTP code.
 */
sealed class Resource<out T>(open val data: T?) {
    /**
     * Only Loading counts; a success or failure with null data is not loading.
     */
    fun isLoading(): Boolean = this is Loading
}

/**
 * data can carry content to show while the request runs; it is null by default.
 */
class Loading<out T>(override val data: T? = null) : Resource<T>(data)

/**
 * The request succeeded; [data] is the answer's body.
 */
class PostUpdateAction<out T>(override val data: T?) : Resource<T>(data)

/**
 * The request failed. [code] is the HTTP status, or -1 when no answer came.
 */
class Failure<out T>(
    override val data: T? = null,
    val message: String? = null,
    val code: Int = -1,
) : Resource<T>(data)
