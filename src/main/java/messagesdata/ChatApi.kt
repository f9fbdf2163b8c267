/*
 * Declares the server's chat endpoints as Retrofit suspend calls, along with the Gson-mapped
 * bodies they send and receive. Paged lists answer with a PageDTO whose nextPage is null on the
 * last page, and callers read that to stop paging. Every call returns the raw Response, so the
 * caller decides what a non-2xx status means.
 */
package messagesdata

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import okhttp3.ResponseBody

/**
 * The server's chat endpoints (Retrofit). Lists come a page at a time, newest first.
 */
interface ChatApi {
    /**
     * One page of the user's threads; the repository asks for page 1 first.
     */
    @GET("v1/chat_threads")
    suspend fun getThreads(@Query("page") page: Int): Response<PageDTO<ThreadDTO>>

    /**
     * Retrofit leaves a null query value out of the URL, so a null language asks for no
     * translation.
     */
    @GET("v1/chat_threads/{id}/messages")
    suspend fun getMessages(@Path("id") chatThreadId: String, @Query("page") page: Int, @Query("language") language: String?): Response<PageDTO<MessageDTO>>

    @POST("v1/chat_threads/{id}/messages")
    suspend fun sendMessage(@Path("id") chatThreadId: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<MessageDTO>

    /**
     * Starts a thread with the given participants and its first message, and answers with the new
     * thread.
     */
    @POST("v1/chat_threads")
    suspend fun createThread(@Body body: CreateThreadDTO): Response<ThreadDTO>

    /**
     * The thread's attachments, paged with the same page numbers as the message list.
     */
    @GET("v1/chat_threads/{id}/attachments")
    suspend fun getAttachments(@Path("id") chatThreadId: String, @Query("page") page: Int): Response<PageDTO<AttachmentDTO>>

    /**
     * The settings hold one flag, whether students are muted.
     */
    @GET("v1/chat_threads/{id}/settings")
    suspend fun getSettings(@Path("id") chatThreadId: String): Response<ThreadSettingsDTO>

    /**
     * Answers with the settings as stored, and the repository reads that answer only to detect
     * failure.
     */
    @PUT("v1/chat_threads/{id}/settings")
    suspend fun setSettings(@Path("id") chatThreadId: String, @Body body: ThreadSettingsDTO): Response<ThreadSettingsDTO>

    @GET
    suspend fun download(@Url url: String): Response<ResponseBody>

    /**
     * Recipient search answers with a plain list, not a page.
     */
    @GET("v1/chat_recipients")
    suspend fun getRecipients(@Query("query") query: String): Response<List<ParticipantDTO>>

    /**
     * The target language goes in the body under "language", and the answer carries the translated
     * message.
     */
    @POST("v1/messages/{id}/translation")
    suspend fun translate(@Path("id") messageId: String, @Body body: Map<String, String>): Response<MessageDTO>

    /**
     * Reporting, resolving and removing a flag each answer with the message, whose flag state the
     * repository then stores.
     */
    @POST("v1/messages/{id}/flag")
    suspend fun report(@Path("id") messageId: String, @Body body: Map<String, String>): Response<MessageDTO>

    @PUT("v1/messages/{id}/flag")
    suspend fun resolveFlag(@Path("id") messageId: String, @Body body: Map<String, String>): Response<MessageDTO>

    @DELETE("v1/messages/{id}/flag")
    suspend fun removeFlag(@Path("id") messageId: String): Response<MessageDTO>

    /**
     * Answers with no body, hence Response<Unit>.
     */
    @DELETE("v1/messages/{id}")
    suspend fun deleteMessage(@Path("id") messageId: String): Response<Unit>
}

/**
 * A null nextPage marks the last page.
 */
data class PageDTO<T>(
    @SerializedName("items") val items: List<T>,
    @SerializedName("next_page") val nextPage: Int?
)

data class ParticipantDTO(
    @SerializedName("id") val id: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("role") val role: String?
)

/**
 * The repository fills in missing values: a null unread count becomes 0, and a null
 * translate_messages leaves the banner off.
 */
data class ThreadDTO(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String?,
    @SerializedName("last_message_content") val lastMessageContent: String?,
    @SerializedName("last_message_send_at") val lastMessageSendAt: String?,
    @SerializedName("last_message_read_at") val lastMessageReadAt: Long?,
    @SerializedName("unread_messages_count") val unreadMessagesCount: Int?,
    @SerializedName("translate_messages") val translateMessages: Boolean?,
    @SerializedName("participants") val participants: List<ParticipantDTO>?
)

/**
 * The repository stores language as the language of translated_content.
 */
data class MessageDTO(
    @SerializedName("id") val id: String,
    @SerializedName("chat_thread_id") val chatThreadId: String,
    @SerializedName("content") val content: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("created_by") val createdBy: String?,
    @SerializedName("translated_content") val translatedContent: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("flag") val flag: FlagDTO?,
    @SerializedName("attachments") val attachments: List<AttachmentDTO>? = null
)

/**
 * When a message is sent, the id is what goes into attachment_ids.
 */
data class AttachmentDTO(
    @SerializedName("id") val id: String,
    @SerializedName("url") val url: String,
    @SerializedName("filename") val fileName: String,
    @SerializedName("mime_type") val mimeType: String
)

/**
 * The repository reads status, resolvedAt and reporterId to decide what the stored flag shows.
 */
data class FlagDTO(
    @SerializedName("status") val status: String,
    @SerializedName("reason") val reason: String?,
    @SerializedName("reporter_id") val reporterId: String?,
    @SerializedName("resolved_at") val resolvedAt: String?
)

/**
 * Sent whole on PUT, so the one flag it holds is always overwritten.
 */
data class ThreadSettingsDTO(
    @SerializedName("students_muted") val studentsMuted: Boolean
)

/**
 * The participant ids come from the repository's draftRecipients.
 */
data class CreateThreadDTO(
    @SerializedName("participant_ids") val participantIds: List<String>,
    @SerializedName("content") val content: String
)
