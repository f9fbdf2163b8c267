package core

/** The outcome of a load: its data, or the error it ended with. */
sealed class DataResource<out T> {
    data class Success<T>(val data: T) : DataResource<T>()
    /**
     * Typed with Nothing, so one Failure fits a DataResource of any type.
     */
    data class Failure(val error: Throwable) : DataResource<Nothing>()

    /** The data when the load succeeded, else null. */
    val successfulData: T? get() = (this as? Success<T>)?.data
}
