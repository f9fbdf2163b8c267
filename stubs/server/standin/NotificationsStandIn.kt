package standin

/*
 * Stand-in for the backend's notification-center, pages and news endpoints (the app's
 * notificationcenter.NotificationCenterApi, pagesapi.PagesApi and newsdata.NewsApi), over an
 * in-memory store: each user's announcements and message threads with what they have seen, the
 * filter each user keeps, the schools' pages and the news articles. Lists are answered by filter
 * and page from the store; marking an announcement seen changes it.
 */

import kotlin.math.ceil
import okhttp3.mockwebserver.MockResponse

class NotificationsStandIn(private val standIn: BackendStandIn) : BackendStandIn.Area {

    data class Author(val userId: String, val avatarUrl: String, val firstName: String, val lastName: String)
    data class Ward(val userId: String, val firstName: String, val lastName: String)
    data class Announcement(
        val id: String, val classId: String, val className: String, val content: String, val author: Author,
        val wards: List<Ward>, var seen: Boolean, val attachmentCount: Int, val publishedAt: String
    )
    data class Participant(val fullName: String)
    data class Thread(
        val threadId: String, val author: Author, val content: String, var seen: Boolean, val publishedAt: String,
        val className: String, val wards: List<Ward>, val threadParticipants: List<Participant>, val isGroup: Boolean
    )
    data class Page(val name: String, val content: String)

    private val teacher = Author("teacher-1", "", "Maria", "Lopez")
    private val wardsOf = mapOf("guardian@school.example" to listOf(Ward("ward-1", "Ana", "Diaz"), Ward("ward-2", "Ben", "Diaz")))

    /** Each user's announcements, newest first: 25 for a student (3 unseen), one per ward for a guardian. */
    val announcements = mutableMapOf<String, MutableList<Announcement>>()

    /** Each user's message threads. */
    val threads = mutableMapOf<String, MutableList<Thread>>()

    /** The filter key each user keeps ("" for none). */
    val selectedFilters = mutableMapOf<String, String>()

    /** Users whose messaging is off. */
    val messagingDisabled = mutableSetOf<String>()

    /** How many of the next message-list requests fail. */
    var failingMessageLoads = 0

    /** Message-list requests as received: filter, ward and page. */
    val messageLoads = mutableListOf<String>()

    /** The pages of each school, by school id. */
    val pages = mutableMapOf(1L to listOf(Page("Welcome", "Our school's page.")))

    /** The news articles' ids. */
    val news = (1L..30L).toList()

    private fun announcementsOf(email: String) = announcements.getOrPut(email) {
        val wards = wardsOf[email]
        if (wards != null) wards.mapIndexed { i, w ->
            Announcement("a-${w.userId}", "class-$i", "Class ${w.firstName}", "<p>News for ${w.firstName}</p>", teacher, listOf(w), false, 1, "today")
        }.toMutableList()
        else (1..25).map { i ->
            Announcement("a-$i", "class-1", "Math", "<p>Announcement $i</p>", teacher, emptyList(), i > 3, i % 3, "$i days ago")
        }.toMutableList()
    }

    private fun threadsOf(email: String) = threads.getOrPut(email) {
        val wards = wardsOf[email] ?: emptyList()
        mutableListOf(
            Thread("t-1", teacher, "See you tomorrow", false, "today", "Math", wards.take(1),
                listOf(Participant("Maria Lopez"), Participant("Tom Hill"), Participant("Eve Park")), true),
            Thread("t-2", teacher, "Thanks!", true, "yesterday", "Art", wards.drop(1), listOf(Participant("Maria Lopez")), false),
        )
    }

    /** Keeps the items the filter selects: the unseen ones, or those about one ward. */
    private fun <T> List<T>.filtered(filter: String, wardId: String, seen: (T) -> Boolean, wards: (T) -> List<Ward>) = when (filter) {
        "unread" -> filter { !seen(it) }
        "student" -> filter { item -> wards(item).any { it.userId == wardId } }
        else -> this
    }

    private fun <T> page(items: List<T>, call: BackendStandIn.Call, seen: (T) -> Boolean): MockResponse {
        val url = call.request.requestUrl!!
        val size = url.queryParameter("size")?.toIntOrNull() ?: 20
        val page = url.queryParameter("page")?.toIntOrNull() ?: 1
        return standIn.json(mapOf(
            "items" to items.drop((page - 1) * size).take(size),
            "totalPages" to maxOf(1, ceil(items.size / size.toDouble()).toInt()),
            "unreadCount" to items.count { !seen(it) }
        ))
    }

    override fun answer(call: BackendStandIn.Call): MockResponse? {
        val email = call.user.email
        val url = call.request.requestUrl!!
        val filter = url.queryParameter("filter").orEmpty()
        val wardId = url.queryParameter("ward_id").orEmpty()
        return when {
            call.method == "GET" && call.path == "/v1/notification_center/announcements" ->
                page(announcementsOf(email).filtered(filter, wardId, { it.seen }, { it.wards }), call) { it.seen }
            call.method == "GET" && call.path == "/v1/notification_center/messages" -> {
                messageLoads += "$filter/$wardId/${url.queryParameter("page")}"
                if (failingMessageLoads > 0) {
                    failingMessageLoads--
                    return standIn.error(503, "Messages are not available.")
                }
                page(threadsOf(email).filtered(filter, wardId, { it.seen }, { it.wards }), call) { it.seen }
            }
            call.method == "GET" && call.path == "/v1/notification_center/filters" -> standIn.json(mapOf(
                "key" to selectedFilters[email].orEmpty(), "filters" to listOf("", "student", "unread"),
                "isMessagingEnabled" to (email !in messagingDisabled)))
            call.method == "POST" && call.path.matches(Regex("/v1/notification_center/announcements/[^/]+/seen")) -> {
                val id = call.path.split("/")[4]
                val announcement = announcementsOf(email).find { it.id == id } ?: return standIn.error(404, "No such announcement.")
                standIn.json(mapOf("marked" to !announcement.seen)).also { announcement.seen = true }
            }
            // An announcement by id, as the announcement detail asks for it (stream.StreamsApi).
            call.method == "GET" && call.path.matches(Regex("/v1/streams/[^/]+")) -> {
                val announcement = announcementsOf(email).find { it.id == call.path.split("/")[3] } ?: return null
                standIn.json(mapOf("id" to announcement.id, "type" to "STREAM_TYPE_ANNOUNCEMENT",
                    "title" to announcement.className, "content" to announcement.content))
            }
            call.method == "GET" && call.path.matches(Regex("/v1/schools/[^/]+/pages")) ->
                pages[call.path.split("/")[3].toLongOrNull()]?.let { standIn.json(mapOf("pages" to it)) } ?: standIn.status(404)
            call.method == "GET" && call.path == "/v1/news/articles" -> {
                val size = url.queryParameter("size")?.toIntOrNull() ?: 20
                val page = url.queryParameter("page")?.toIntOrNull() ?: 1
                standIn.json(mapOf(
                    "articles" to news.drop((page - 1) * size).take(size).map { mapOf("id" to it) },
                    "totalPages" to ceil(news.size / size.toDouble()).toInt()
                ))
            }
            else -> null
        }
    }
}
