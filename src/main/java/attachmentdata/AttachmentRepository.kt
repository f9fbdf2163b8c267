package attachmentdata

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import result.EmptyResult
import result.ResultSuccess
import result.ResultWrapper

/**
 * Attachments stored on the server.
 */
class AttachmentRepository(
    private val api: AttachmentApi
) {
    /**
     * Creates the attachment once when collected: [ResultSuccess] with the created attachment, or
     * [EmptyResult] when the request fails.
     */
    fun createAttachment(folder: String, request: CreateAttachmentRequestDTO): Flow<ResultWrapper<Attachment>> = flow {
        // Any exception thrown here, network or parsing, is turned into EmptyResult by the catch
        // below.
        val response = api.createAttachment(folder, request)
        val attachment = response.body()
        // A success with no body counts as a failure, so ResultSuccess always carries an
        // attachment.
        emit(if (response.isSuccessful && attachment != null) ResultSuccess(attachment) else EmptyResult())
    }.catch { emit(EmptyResult()) }

    /** Uploads [bytes] as the file of the created attachment [id]; whether the server took it. */
    suspend fun uploadAttachment(folder: String, id: String, bytes: ByteArray, mimeType: String): Boolean =
        runCatching { api.uploadAttachment(folder, id, bytes.toRequestBody(mimeType.toMediaTypeOrNull())).isSuccessful }.getOrDefault(false)

    /** The file at the attachment's [url]; null when it can't be had. */
    suspend fun download(url: String): ByteArray? =
        runCatching { api.download(url).takeIf { it.isSuccessful }?.body()?.bytes() }.getOrNull()

    /**
     * Deletes the attachments once when collected: [ResultSuccess] when done, [EmptyResult] when
     * the request fails.
     */
    fun deleteAttachments(folder: String, ids: List<String>): Flow<ResultWrapper<Unit>> = flow {
        // The body is {"ids": [...]}. The API method declares hasBody because Retrofit's plain
        // DELETE takes no body.
        val response = api.deleteAttachments(folder, mapOf("ids" to ids))
        // Only the status matters here. Any response body is ignored.
        emit(if (response.isSuccessful) ResultSuccess(Unit) else EmptyResult())
    }.catch { emit(EmptyResult()) }
}
