/*
 * Calls FormsApi and turns each Response into a plain result: a body, an ID, a flag or an error
 * message.
 */
package formsdata

import com.google.gson.JsonParser
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 * The school's forms on the server.
 */
class FormsRepository @Inject constructor(private val api: FormsApi) {

    /**
     * A missing body, as on an error response, gives an empty list.
     */
    suspend fun forms(): List<FormDTO> = api.forms().body().orEmpty()

    suspend fun form(id: String): FormDetailsDTO? = api.form(id).body()

    /** Null once sent; else the server's message. */
    suspend fun submit(id: String, submission: SubmissionDTO): String? = api.submit(id, submission).errorMessage()

    /**
     * The file is sent as the part "file" under its own name; the result is null when the server
     * returns no body.
     */
    suspend fun upload(id: String, file: File): String? = api.upload(
        id, MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
    ).body()?.id

    suspend fun validateEmail(email: String): Boolean = api.validateEmail(EmailValidationDTO(email)).body()?.valid == true

    /**
     * The result is null on success; on failure it is the error body's message, or "" when there
     * is none.
     */
    private fun Response<*>.errorMessage(): String? = if (isSuccessful) null else
        errorBody()?.string()?.let { JsonParser.parseString(it).asJsonObject.get("message")?.asString }.orEmpty()
}
