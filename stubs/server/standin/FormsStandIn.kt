package standin

/*
 * The online forms' part of the backend stand-in (see BackendStandIn): the user's forms with their
 * states, each form's pages of questions, the e-mail check of an answer, the files uploaded for a
 * form and the submitted answers, which are refused while a required question has no answer.
 */

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

class FormsStandIn(private val backend: BackendStandIn) : BackendStandIn.Area {

    data class Question(val id: String, val type: String, val title: String, val required: Boolean = false,
                        val max_length: Int? = null, val options: List<Map<String, String>>? = null, val note: String? = null,
                        val max_value: Int? = null, val start_label: String? = null, val end_label: String? = null, val max_files: Int? = null)

    data class Page(val title: String, val questions: List<Question>)

    data class Form(val id: String, val title: String, val close_date: String, val description: String,
                    val brand_color: String, val pages: List<Page>, val closed: Boolean = false)

    data class Submission(val email: String, val formId: String, val answers: Map<String, Any?>, val files: List<String>)

    data class Upload(val id: String, val email: String, val formId: String, val fileName: String, val content: String)

    val forms = mutableListOf(
        Form("trip", "Field trip permission", "2026-12-20T17:00:00Z",
            "Read the <a href=\"https://school.example/trip\">trip details</a> first.", "", listOf(
                Page("About you", listOf(
                    Question("name", "text", "Your name", required = true, max_length = 20),
                    Question("size", "single_choice", "T-shirt size", required = true,
                        options = listOf(mapOf("id" to "s", "text" to "Small"), mapOf("id" to "m", "text" to "Medium"))),
                    Question("contact", "text", "A parent's e-mail", note = "We write to it only about the trip."),
                )),
                Page("Consent", listOf(
                    Question("birthday", "date", "Date of birth"),
                    Question("pickup", "date_time", "Pick-up"),
                    Question("consent", "acceptance", "I allow my child to join the trip", required = true),
                )),
            )),
        Form("lunch", "Lunch survey", "", "", "", listOf(Page("Lunch", listOf(Question("meal", "text", "Favourite meal"),
            Question("days", "multiple_choice", "Days you eat at school",
                options = listOf(mapOf("id" to "mon", "text" to "Monday"), mapOf("id" to "tue", "text" to "Tuesday"), mapOf("id" to "wed", "text" to "Wednesday"))))),
            Page("More", listOf(
                Question("taste", "slider", "How much do you like the food?", max_value = 5, start_label = "Not at all", end_label = "Very much"),
                Question("drinks", "dropdown", "Drinks you take", options = listOf(mapOf("id" to "milk", "text" to "Milk"), mapOf("id" to "juice", "text" to "Juice"), mapOf("id" to "water", "text" to "Water"))),
                Question("portion", "choice_list", "Portion", options = listOf(mapOf("id" to "small", "text" to "Small"), mapOf("id" to "large", "text" to "Large"))),
                Question("remarks", "text_input", "Anything else?", max_length = 50),
                Question("photo", "files", "A photo of your lunch box", max_files = 2),
                Question("lunch_time", "start_time", "When do you start eating?"),
            )))),
        Form("club", "Club sign-up", "", "", "", listOf(Page("Club", listOf(Question("club", "text", "Club")))), closed = true),
    )

    val submissions = mutableListOf<Submission>()
    val uploads = mutableListOf<Upload>()

    private fun state(form: Form, email: String) = when {
        submissions.any { it.email == email && it.formId == form.id } -> "submitted"
        form.closed -> "closed"
        else -> "open"
    }

    override fun answer(call: BackendStandIn.Call): MockResponse? {
        val email = call.user.email
        val formPath = Regex("/v1/forms/([^/]+)(/[a-z]+)?").matchEntire(call.path)
        return when {
            call.method == "GET" && call.path == "/v1/forms" -> backend.json(forms.map {
                mapOf("id" to it.id, "title" to it.title, "state" to state(it, email), "close_date" to it.close_date, "description" to it.description)
            })
            call.method == "POST" && call.path == "/v1/forms/email_validation" -> {
                val address = call.body?.get("email")?.asString.orEmpty()
                backend.json(mapOf("email" to address, "valid" to address.matches(Regex("[^@\\s]+@[^@\\s]+\\.[a-z]{2,}"))))
            }
            formPath == null -> null
            else -> {
                val form = forms.find { it.id == formPath.groupValues[1] } ?: return backend.error(404, "No such form.")
                when {
                    call.method == "GET" && formPath.groupValues[2].isEmpty() -> backend.json(form)
                    call.method == "POST" && formPath.groupValues[2] == "/files" -> upload(call, form, email)
                    call.method == "POST" && formPath.groupValues[2] == "/submissions" -> submit(call.body, form, email)
                    else -> null
                }
            }
        }
    }

    private fun upload(call: BackendStandIn.Call, form: Form, email: String): MockResponse {
        val text = call.request.body.readUtf8()
        val name = Regex("filename=\"([^\"]*)\"").find(text)?.groupValues?.get(1) ?: return backend.error(422, "No file.")
        val content = text.substringAfter("\r\n\r\n").substringBefore("\r\n--")
        val upload = Upload("file-${uploads.size + 1}", email, form.id, name, content)
        uploads += upload
        return backend.json(mapOf("id" to upload.id))
    }

    private fun submit(body: JsonObject?, form: Form, email: String): MockResponse {
        if (state(form, email) != "open") return backend.error(409, "This form no longer takes answers.")
        val answers = body?.getAsJsonArray("answers")?.associate {
            val answer = it.asJsonObject
            answer.get("question_id").asString to answer.get("value")?.takeIf { v -> !v.isJsonNull }?.let { v -> if (v.isJsonPrimitive) v.asString else v.toString() }
        }.orEmpty()
        val missing = form.pages.flatMap { it.questions }.filter { it.required && answers[it.id].isNullOrBlank() }
        if (missing.isNotEmpty()) return backend.error(422, "Answer every required question: " + missing.joinToString { it.title } + ".")
        val files = body?.getAsJsonArray("files")?.map { it.asString }.orEmpty()
        if (files.any { id -> uploads.none { it.id == id && it.email == email && it.formId == form.id } }) return backend.error(422, "Unknown file.")
        submissions += Submission(email, form.id, answers, files)
        return backend.status(201)
    }
}
