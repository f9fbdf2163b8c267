package result

/** Whether the call succeeded. */
fun ResultWrapper<*>.isSuccess(): Boolean = this is ResultSuccess<*>

/** The data of a successful call; throws for any other result. */
@Suppress("UNCHECKED_CAST")
val <T> ResultWrapper<T>.requiredData: T
    get() = (this as ResultSuccess<T>).data

/** The items of a successful list call; none for any other result. */
val <T> ResultWrapper<List<T>>.items: List<T>
    get() = (this as? ResultSuccess<List<T>>)?.data.orEmpty()
