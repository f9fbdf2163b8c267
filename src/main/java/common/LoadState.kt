package common

/**
 * A value with whether it is still loading.
 */
data class LoadState<out T>(
    val data: ResourceBoolean<T>,
    val isLoading: Boolean,
)
