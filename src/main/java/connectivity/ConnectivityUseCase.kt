package connectivity

import result.EmptyResult
import result.ResultSuccess
import result.ResultWrapper
import stream.StreamResponse
import stream.StreamsApi

/**
 * Loads one page of a class stream; the dependency graph builds one per [kind]: 1 reads the
 * streams (posts by type), 0 the classwork (by its publishing filter).
 */
class ConnectivityUseCase(
    private val api: StreamsApi,
    val kind: Int
) {
    /** A failed call or a missing body gives an EmptyResult. */
    suspend operator fun invoke(
        type: String,
        pageToken: String,
        pageSize: Int,
        classId: String
    ): ResultWrapper<StreamResponse> {
        // runCatching turns a thrown call into null, which also ends in EmptyResult.
        val response = runCatching {
            // Kind 0 calls getClasswork; any other kind calls getStreams.
            if (kind == 0) {
                api.getClasswork(classId, type, pageToken, pageSize)
            } else {
                api.getStreams(classId, type, pageToken, pageSize)
            }
        }.getOrNull()
        val body = response?.body()
        // A non-2xx answer or an empty body both give EmptyResult; the error body is never read.
        return if (response != null && response.isSuccessful && body != null) {
            ResultSuccess(body)
        } else {
            EmptyResult()
        }
    }
}
