package streamfilters

/**
 * Reads the stream pages of one [filter] from [repository].
 */
class StreamFilterUseCase(
    val filter: Int,
    private val repository: StreamPagesRepository
)
