package standin

/*
 * The rooms area of the backend stand-in (see BackendStandIn.kt): the signed-in account's profile
 * with its features (the services the rooms menu lists, per account) and the classes ("rooms") of
 * the account or of a guardian's ward, each with its unseen notices and teachers, from an in-memory store.
 */

import okhttp3.mockwebserver.MockResponse

class RoomsStandIn(private val backend: BackendStandIn) : BackendStandIn.Area {

    /** The features of each account, by email; an account not listed has the rooms only. */
    val features = mutableMapOf(
        "student@school.example" to listOf("rooms", "chat", "forms", "behavior", "staff"),
        "guardian@school.example" to listOf("rooms", "chat", "behavior"),
    )

    /** Unseen notices other than the class stream's new posts, by class id; a class not listed has none. */
    val unread = mutableMapOf<String, Int>()

    /** The teachers of each class, by class id; a class not listed has none. */
    val teachers = mutableMapOf<String, List<String>>()

    override fun answer(call: BackendStandIn.Call): MockResponse? = with(backend) {
        val user = call.user
        when {
            call.method == "GET" && call.path == "/v1/users/me" -> json(mapOf(
                "id" to "urn:branelor:global:sso:user:${user.name}", "time_zone" to "America/New_York",
                "services" to (features[user.email] ?: listOf("rooms")), "organization_id" to "org-1", "segment" to user.role, "role" to user.role,
                "name" to user.name, "is_current" to user.wards.isNotEmpty()))
            call.method == "GET" && call.path == "/v1/classes_teachers" -> {
                // A guardian asks for a ward's classes with the ward's id in a header.
                val wardId = call.request.getHeader("Lms-Ward-Id")
                val names = if (wardId.isNullOrBlank()) user.classes else listOf("$wardId class")
                val sorted = if (call.request.requestUrl?.queryParameter("order_by") == "name") names.sorted() else names
                json(mapOf("classes" to sorted.mapIndexed { i, n ->
                    val id = "${wardId ?: user.name}-$i"
                    mapOf("id" to id, "name" to n, "unread_count" to (unread[id] ?: 0) + streams.unread(user.email, id),
                        "teachers" to teachers[id].orEmpty().map { mapOf("name" to it) })
                }))
            }
            else -> null
        }
    }
}
