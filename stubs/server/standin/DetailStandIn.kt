package standin

/*
 * The server stand-in's class detail area (see BackendStandIn.kt): each class's published classwork
 * (stream.StreamsApi's classwork list, paged by page tokens), from an in-memory store that a test
 * fills with [classwork].
 */

import okhttp3.mockwebserver.MockResponse

class DetailStandIn(private val backend: BackendStandIn) : BackendStandIn.Area {

    /** A classwork item of a class. */
    data class Classwork(val id: String, val classId: String, val title: String)

    /** Every class's classwork, newest first. */
    val classwork = mutableListOf<Classwork>()

    fun classwork(classId: String, title: String): Classwork =
        Classwork("classwork-${classwork.size + 1}", classId, title).also { classwork.add(0, it) }

    override fun answer(call: BackendStandIn.Call): MockResponse? = with(backend) {
        val url = call.request.requestUrl ?: return null
        val parts = call.path.split("/")
        when {
            call.method == "GET" && call.path.matches(Regex("/v1/classes/[^/]+/classwork")) -> {
                if (url.queryParameter("type") != "FILTER_PUBLISHED") return error(400, "Unknown filter.")
                val shown = classwork.filter { it.classId == parts[3] }
                // A page token is the position of the page's first item.
                val from = url.queryParameter("pageToken").orEmpty().ifEmpty { "0" }.toIntOrNull() ?: return error(400, "Bad page token.")
                val to = minOf(from + (url.queryParameter("pageSize")?.toIntOrNull() ?: 20), shown.size)
                json(mapOf(
                    "streams" to shown.subList(minOf(from, to), to).map { mapOf("id" to it.id, "type" to "STREAM_TYPE_CLASSWORK", "title" to it.title) },
                    "nextPageToken" to if (to < shown.size) to.toString() else ""
                ))
            }
            else -> null
        }
    }
}
