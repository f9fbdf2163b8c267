package standin

/*
 * Stand-in for the backend's behaviour (PBIS) and staff-directory endpoints, an area of
 * BackendStandIn: the teacher service (teacherremote.TeacherDataSource: a student's notes by
 * class and name, the student's incentives as an overview and as an activity log, a note sent as
 * a message to its teacher) and the staff directory (staffdata.StaffApi), computed from the store
 * below: the class incentives, the incentives given to students, the notes, the threads and
 * messages sent from notes, and the school's staff.
 */

import okhttp3.mockwebserver.MockResponse

class BehaviorStandIn(private val backend: BackendStandIn) : BackendStandIn.Area {

    /** An incentive a class gives: [type] is "positive", "negative" or "reward". */
    data class Incentive(val id: String, val title: String, val value: Int, val type: String)

    /** [incentiveId] given to the student [studentId] (a user's or a ward's id) in [classId]. */
    data class Award(val studentId: String, val classId: String, val incentiveId: String, val createdAt: String)

    /** A teacher's note about the student named [studentName]; [flag]: it may be answered. */
    data class Note(
        val id: String, val classId: String, val studentName: String, val subject: String, val body: String,
        val author: String, val teacherId: String, val date: String, val flag: Boolean,
    )

    /** A message [from] a user (email) [to] a teacher, in [threadId]. */
    data class Message(val threadId: String, val from: String, val to: String, val text: String)

    data class StaffMember(val id: Long, val name: String)

    val incentives = mutableListOf(
        Incentive("pos-1", "Helping others", 2, "positive"),
        Incentive("pos-2", "On task", 1, "positive"),
        Incentive("neg-1", "Late to class", -1, "negative"),
        Incentive("rew-1", "Homework pass", 5, "reward"),
    )

    val awards = mutableListOf(
        Award(STUDENT, "student1-0", "pos-1", "2026-03-01T10:00:00Z"),
        Award(STUDENT, "student1-0", "pos-2", "2026-03-02T10:00:00Z"),
        Award(STUDENT, "student1-0", "pos-1", "2026-03-03T10:00:00Z"),
        Award(STUDENT, "student1-0", "neg-1", "2026-03-04T10:00:00Z"),
        Award(STUDENT, "student1-0", "rew-1", "2026-03-05T10:00:00Z"),
        Award("ward-1", "ward-1-0", "pos-2", "2026-03-01T10:00:00Z"),
    )

    val notes = mutableListOf(
        Note("note-1", "ward-1-0", "Ana", "Great teamwork", "Ana helped her group finish the project.",
            "Ms. Lee", "teacher-lee", "2026-03-02T14:05:00Z", true),
        Note("note-2", "ward-1-0", "Ana", "Missing homework", "Two assignments are missing.",
            "Mr. Ruiz", "teacher-ruiz", "2026-02-20T09:30:00Z", false),
    )

    /** Thread ids by user (email) and teacher id. */
    val threads = mutableMapOf<Pair<String, String>, String>()

    val messages = mutableListOf<Message>()

    /** While on, the notes requests fail. */
    var notesDown = false

    val staff = (1..45L).map { StaffMember(it, "Staff member $it") }.toMutableList()

    override fun answer(call: BackendStandIn.Call): MockResponse? {
        val url = call.request.requestUrl ?: return null
        val classId = url.queryParameter("class_id").orEmpty()
        val studentId = url.queryParameter("student_id").orEmpty()
        val page = url.queryParameter("page")?.toIntOrNull() ?: 1
        val perPage = url.queryParameter("per_page")?.toIntOrNull() ?: 20
        val given = awards.filter { it.studentId == studentId && (classId.isBlank() || it.classId == classId) }
        return when {
            call.method == "GET" && call.path == "/v1/pbis/notes" && notesDown -> backend.error(503, "Notes are not available.")
            call.method == "GET" && call.path == "/v1/pbis/notes" -> backend.json(notes
                .filter { it.studentName == url.queryParameter("student_name") && (classId.isBlank() || it.classId == classId) }
                .sortedByDescending { it.date }
                .map { mapOf("id" to it.id, "subject" to it.subject, "body" to it.body, "author" to mapOf("name" to it.author), "date" to it.date, "flag" to it.flag) })
            call.method == "GET" && call.path == "/v1/pbis/overview" -> {
                // Each kind's incentives the student was given, with their summed points, paged alike.
                fun kind(type: String) = incentives.filter { it.type == type }
                    .mapNotNull { i -> given.filter { it.incentiveId == i.id }.takeIf { it.isNotEmpty() }?.let { i to it.size * i.value } }
                    .drop((page - 1) * perPage).take(perPage)
                    .map { (i, total) -> incentiveJson(i, total, null) }
                backend.json(mapOf("positive_incentives" to kind("positive"), "negative_incentives" to kind("negative"), "reward_incentives" to kind("reward")))
            }
            call.method == "GET" && call.path == "/v1/pbis/activity" -> backend.json(given.sortedByDescending { it.createdAt }
                .drop((page - 1) * perPage).take(perPage)
                .mapNotNull { a -> incentives.find { it.id == a.incentiveId }?.let { incentiveJson(it, it.value, a.createdAt) } })
            call.method == "POST" && call.path.matches(Regex("/v1/pbis/notes/[^/]+/message")) -> {
                val note = notes.find { it.id == call.path.split("/")[4] } ?: return backend.error(404, "No such note.")
                val text = backend.run { call.body.string("text") }?.takeIf { it.isNotBlank() } ?: return backend.error(422, "No text.")
                val threadId = backend.run { call.body.string("thread_id") }?.takeIf { it.isNotBlank() }
                    ?: threads.getOrPut(call.user.email to note.teacherId) { "thread-${threads.size + 1}" }
                messages += Message(threadId, call.user.email, note.teacherId, text)
                backend.json(mapOf("id" to threadId))
            }
            call.method == "GET" && call.path == "/v1/staff" -> {
                val offset = url.queryParameter("offset")?.toIntOrNull() ?: 0
                val limit = url.queryParameter("limit")?.toIntOrNull() ?: 20
                backend.json(staff.drop(offset).take(limit).map { mapOf("id" to it.id, "name" to it.name) })
            }
            else -> null
        }
    }

    private fun incentiveJson(incentive: Incentive, value: Int, createdAt: String?) = mapOf(
        "incentive_id" to incentive.id, "title" to incentive.title, "value" to value, "type" to incentive.type, "created_at" to createdAt)

    companion object {
        /** The id of the stand-in's student1, as its profile gives it. */
        const val STUDENT = "urn:branelor:global:sso:user:student1"
    }
}
