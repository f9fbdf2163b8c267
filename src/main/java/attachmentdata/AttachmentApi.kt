package attachmentdata

import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The server's attachment endpoints (Retrofit).
 */
interface AttachmentApi {
    /**
     * Creates an attachment in [folder] (a path such as "messages/42").
     */
    @POST("{folder}/attachments")
    suspend fun createAttachment(
        @Path(value = "folder", encoded = true) folder: String,
        @Body request: CreateAttachmentRequestDTO
    ): Response<Attachment>

    /**
     * Uploads the file of the created attachment [id] of [folder].
     */
    @PUT("{folder}/attachments/{id}/content")
    suspend fun uploadAttachment(
        @Path(value = "folder", encoded = true) folder: String,
        @Path("id") id: String,
        @Body content: RequestBody
    ): Response<Unit>

    /** The file of an attachment, at its [url]. */
    @GET
    suspend fun download(@Url url: String): Response<ResponseBody>

    /**
     * Deletes the attachments [ids] of [folder].
     */
    @HTTP(method = "DELETE", path = "{folder}/attachments", hasBody = true)
    suspend fun deleteAttachments(
        @Path(value = "folder", encoded = true) folder: String,
        @Body ids: Map<String, List<String>>
    ): Response<Unit>
}
