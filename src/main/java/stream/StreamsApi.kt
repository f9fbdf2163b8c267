/*
 * Declares suspend Retrofit calls for one class's stream, paged by token: a caller passes the
 * previousPageToken or nextPageToken of the last StreamResponse back as pageToken, along with a
 * page size. Each call returns a Response, so the caller checks the HTTP status and reads the body
 * itself.
 */
package stream

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's class stream endpoints.
 */
interface StreamsApi {
    @GET("v1/classes/{class_id}/streams")
    suspend fun getStreams(
        @Path("class_id") classId: String,
        @Query("type") type: String,
        @Query("pageToken") pageToken: String,
        @Query("pageSize") pageSize: Int
    ): Response<StreamResponse>

    @GET("v1/classes/{class_id}/classwork")
    suspend fun getClasswork(
        @Path("class_id") classId: String,
        @Query("type") type: String,
        @Query("pageToken") pageToken: String,
        @Query("pageSize") pageSize: Int
    ): Response<StreamResponse>

    /**
     * Sends the seen announcement ids as the JSON body; the reply carries no data.
     */
    @POST("v1/classes/{class_id}/announcements/seen")
    suspend fun markAnnouncementsSeen(
        @Path("class_id") classId: String,
        @Body body: MarkSeenRequest
    ): Response<Unit>

    @GET("v1/streams/{stream_id}")
    suspend fun getStream(@Path("stream_id") streamId: String): Response<StreamDTO>

    @POST("v1/streams/translate")
    suspend fun translate(@Body body: TranslateRequest): Response<TranslateResponse>
}
