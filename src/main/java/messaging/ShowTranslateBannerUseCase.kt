package messaging

import chatmodel.ThreadWithItems
import result.EmptyResult
import result.FailureResult
import result.NetworkError
import result.ResultSuccess
import result.ResultWrapper

/**
 * Looks up the thread whose translate banner may show, through [threadLookup]: the stored thread,
 * [EmptyResult] when there is none, [FailureResult] when the lookup fails.
 */
class ShowTranslateBannerUseCase(private val threadLookup: ThreadLookupUseCase) {
    /**
     * Every thrown failure becomes NetworkError whatever its cause; a null lookup result is not a
     * failure but an EmptyResult.
     */
    suspend operator fun invoke(threadId: String): ResultWrapper<ThreadWithItems> =
        runCatching { threadLookup(threadId) }.fold(
            onSuccess = { thread -> thread?.let { ResultSuccess(it) } ?: EmptyResult() },
            onFailure = { FailureResult(NetworkError) }
        )
}
