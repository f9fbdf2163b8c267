/*
 * Declares the forms service's Retrofit endpoints and the Gson shapes of their bodies. Each call
 * returns a Response, so HTTP errors come back as unsuccessful responses for FormsRepository to
 * read, while network failures throw.
 */
package formsdata

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/** One of the user's forms, as the list shows it and the form screen gets it in its arguments. */
data class FormDTO(
    val id: String = "",
    val title: String = "",
    val state: String = "",
    @SerializedName("close_date") val closeDate: String = "",
    val description: String = "",
) : Serializable

data class OptionDTO(val id: String, val text: String)

/**
 * snake_case JSON names such as max_length map to camelCase fields through SerializedName. The
 * last four fields default to null when a QuestionDTO is built in Kotlin.
 */
data class QuestionDTO(
    val id: String,
    val type: String,
    val title: String?,
    val note: String?,
    val required: Boolean,
    @SerializedName("max_length") val maxLength: Int?,
    val options: List<OptionDTO>?,
    @SerializedName("max_value") val maxValue: Int? = null,
    @SerializedName("start_label") val startLabel: String? = null,
    @SerializedName("end_label") val endLabel: String? = null,
    @SerializedName("max_files") val maxFiles: Int? = null,
)

data class FormPageDTO(val title: String?, val questions: List<QuestionDTO>)

data class FormDetailsDTO(val id: String, @SerializedName("brand_color") val brandColor: String?, val pages: List<FormPageDTO>)

/**
 * value is typed Any?, so Gson writes it by its runtime type, for example as a string, a number or
 * a list.
 */
data class AnswerDTO(@SerializedName("question_id") val questionId: String, val value: Any?)

data class SubmissionDTO(val answers: List<AnswerDTO>, val files: List<String>)

data class UploadDTO(val id: String)

/**
 * The same shape serves as both request and reply; a request built from just an email sends valid
 * as false.
 */
data class EmailValidationDTO(val email: String, val valid: Boolean = false)

/** The online forms service; paths are relative to the API base URL. */
interface FormsApi {
    @GET("v1/forms")
    suspend fun forms(): Response<List<FormDTO>>

    @GET("v1/forms/{id}")
    suspend fun form(@Path("id") id: String): Response<FormDetailsDTO>

    /** 201 once every required question has its answer; 422 with the message otherwise. */
    @POST("v1/forms/{id}/submissions")
    suspend fun submit(@Path("id") id: String, @Body submission: SubmissionDTO): Response<Unit>

    /**
     * The request is sent as multipart; FormsRepository.upload builds the file part.
     */
    @Multipart
    @POST("v1/forms/{id}/files")
    suspend fun upload(@Path("id") id: String, @Part file: MultipartBody.Part): Response<UploadDTO>

    @POST("v1/forms/email_validation")
    suspend fun validateEmail(@Body request: EmailValidationDTO): Response<EmailValidationDTO>
}
