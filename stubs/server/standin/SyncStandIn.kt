package standin

/*
 * The sync area of the backend stand-in (see BackendStandIn.kt): each user's items with the day
 * each last changed, and the ids of those changed in the last days a sync asks for, from an
 * in-memory store. Each request's days are recorded as received.
 */

import okhttp3.mockwebserver.MockResponse

class SyncStandIn(private val backend: BackendStandIn) : BackendStandIn.Area {

    /** Each user's items, by email: item id to the number of days ago it last changed. */
    val items = mutableMapOf<String, MutableMap<String, Long>>()

    /** The days of each sync request received, in order. */
    val asked = java.util.concurrent.CopyOnWriteArrayList<Long>()

    override fun answer(call: BackendStandIn.Call): MockResponse? = with(backend) {
        if (call.method != "GET" || call.path != "/v1/sync/items") return null
        val days = call.request.requestUrl?.queryParameter("days")?.toLongOrNull() ?: return error(422, "days is required.")
        asked += days
        json(mapOf("value" to items[call.user.email].orEmpty().filterValues { it <= days }.keys.toList()))
    }
}
