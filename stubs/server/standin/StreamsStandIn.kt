package standin

/*
 * The server stand-in's class stream area (stream.StreamsApi): the posts of each class by type,
 * paged by page tokens, one post by id with its files (the announcement detail), the announcements a user marked seen (recorded as received, with the class
 * id), post translations, and each classwork item's due date, points and the user's submission
 * status. The posts are the store's: a test adds them with [post].
 */

import okhttp3.mockwebserver.MockResponse

class StreamsStandIn(private val backend: BackendStandIn) : BackendStandIn.Area {

    /** A post of a class: [type] is STREAM_TYPE_ANNOUNCEMENT or STREAM_TYPE_CLASSWORK; [files] are file names. */
    data class Post(val id: String, val classId: String, val type: String, val title: String, val content: String, val files: List<String> = emptyList()) {
        /** Classwork: when it is due (as shown) and the points it is worth (digits, or empty). */
        var dueDate = ""
        var points = ""
    }

    /** Each user's (by email) submission status (a SubmissionStatus name) by classwork id; unlisted ones are NOT_SUBMITTED. */
    val submissions = mutableMapOf<String, MutableMap<String, String>>()

    /** Every class's posts, newest first. */
    val posts = mutableListOf<Post>()

    /** Each mark-seen request as received: the class id and the announcement ids. */
    val seenRequests = mutableListOf<Pair<String, List<String>>>()

    /** The announcements each user (by email) has seen. */
    private val seen = mutableMapOf<String, MutableSet<String>>()

    fun post(classId: String, type: String, title: String, content: String = "$title text", files: List<String> = emptyList()): Post =
        Post("post-${posts.size + 1}", classId, type, title, content, files).also { posts.add(0, it) }

    /** A post as the API sends it, its files served under files/. */
    private fun Post.toJson(email: String = ""): Map<String, Any> = mapOf("id" to id, "type" to type, "title" to title, "content" to content,
        "dueDate" to dueDate, "points" to points, "submissionStatus" to (submissions[email]?.get(id) ?: "NOT_SUBMITTED"),
        "attachments" to files.map { name ->
            val image = name.substringAfterLast('.') in setOf("png", "jpg")
            mapOf("id" to name, "url" to backend.url() + "files/" + name, "fileName" to name,
                "mimeType" to if (image) "image/" + name.substringAfterLast('.') else "application/pdf",
                "fileType" to if (image) "IMAGE" else "PDF")
        })

    /** The announcements of [classId] the user has not seen: the class's new posts. */
    fun unread(email: String, classId: String): Int =
        posts.count { it.classId == classId && it.type == ANNOUNCEMENT && it.id !in seen[email].orEmpty() }

    override fun answer(call: BackendStandIn.Call): MockResponse? = with(backend) {
        val url = call.request.requestUrl ?: return null
        val parts = call.path.split("/")
        when {
            call.method == "GET" && call.path.matches(Regex("/v1/classes/[^/]+/(streams|classwork)")) -> {
                val classwork = parts[4] == "classwork"
                val type = url.queryParameter("type").orEmpty()
                val shown = posts.filter { post ->
                    post.classId == parts[3] && when {
                        classwork -> post.type == CLASSWORK && type == "FILTER_PUBLISHED"
                        type == "STREAM_TYPE_UNSPECIFIED" -> true
                        else -> post.type == type
                    }
                }
                // A page token is the position of the page's first post.
                val from = url.queryParameter("pageToken").orEmpty().ifEmpty { "0" }.toIntOrNull()
                    ?: return error(400, "Bad page token.")
                val size = url.queryParameter("pageSize")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
                val to = minOf(from + size, shown.size)
                json(mapOf(
                    "streams" to shown.subList(minOf(from, to), to).map { it.toJson(call.user.email) },
                    "previousPageToken" to if (from == 0) "" else maxOf(0, from - size).toString(),
                    "nextPageToken" to if (to < shown.size) to.toString() else ""
                ))
            }
            call.method == "POST" && call.path.matches(Regex("/v1/classes/[^/]+/announcements/seen")) -> {
                val ids = call.body?.getAsJsonArray("announcementIds")?.map { it.asString }.orEmpty()
                seenRequests += parts[3] to ids
                seen.getOrPut(call.user.email) { mutableSetOf() } += ids
                status(204)
            }
            call.method == "GET" && call.path.matches(Regex("/v1/streams/[^/]+")) ->
                // A post this area does not hold may be another area's (the notification center's).
                posts.firstOrNull { it.id == parts[3] }?.let { json(it.toJson()) }
            call.method == "POST" && call.path == "/v1/streams/translate" -> {
                val post = posts.firstOrNull { it.id == call.body.string("stream_id") } ?: return error(404, "No such post.")
                val language = call.body.string("language_to_translate") ?: return error(422, "No language.")
                json(mapOf("streamId" to post.id, "title" to "[$language] ${post.title}", "content" to "[$language] ${post.content}"))
            }
            else -> null
        }
    }

    companion object {
        const val ANNOUNCEMENT = "STREAM_TYPE_ANNOUNCEMENT"
        const val CLASSWORK = "STREAM_TYPE_CLASSWORK"
    }
}
