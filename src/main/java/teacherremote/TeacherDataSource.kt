package teacherremote

import com.branelor.pbis.provider.data.remote.models.ClassIncentivesResponseDTO
import com.branelor.pbis.provider.data.remote.models.IncentiveDTO
import dto.NoteDto
import dto.ThreadDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The server's teacher-notes and behaviour (PBIS) data.
 */
interface TeacherDataSource {
    /**
     * The notes the class's teachers wrote about the student named [studentName].
     */
    @GET("v1/pbis/notes")
    suspend fun fetchStudentNotes(@Query("class_id") classId: String, @Query("student_name") studentName: String): List<NoteDto>

    /** One page of the student's incentives in the class (totals by incentive: positive, negative, rewards). */
    @GET("v1/pbis/overview")
    suspend fun fetchStudentOverview(
        @Query("class_id") classId: String,
        @Query("student_id") studentId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): ClassIncentivesResponseDTO

    /** One page of the incentives the student was given in the class, newest first. */
    @GET("v1/pbis/activity")
    suspend fun fetchActivityLog(
        @Query("class_id") classId: String,
        @Query("student_id") studentId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): List<IncentiveDTO>

    /** Sends the note's [NoteMessageRequest.text] to the note's teacher; the thread it went into. */
    @POST("v1/pbis/notes/{noteId}/message")
    suspend fun sendNoteAsMessage(@Path("noteId") noteId: String, @Body request: NoteMessageRequest): ThreadDto
}

/** A note sent as a chat message: into [threadId] (blank: the thread with the teacher). */
data class NoteMessageRequest(
    @com.google.gson.annotations.SerializedName("class_id") val classId: String,
    @com.google.gson.annotations.SerializedName("thread_id") val threadId: String,
    @com.google.gson.annotations.SerializedName("teacher_id") val teacherId: String,
    @com.google.gson.annotations.SerializedName("text") val text: String,
)
