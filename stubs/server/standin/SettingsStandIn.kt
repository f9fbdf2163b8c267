package standin

/*
 * The settings area of the server stand-in (see BackendStandIn.kt): each user's schools, the ones
 * they picked as their organizations and their default school, the ones they marked as favourites,
 * the notification groups and the subscriptions of the registered push devices, the time zone and
 * the e-mail notification preferences they saved. Each answer is computed from the request and this store.
 */

import okhttp3.mockwebserver.MockResponse

class SettingsStandIn(private val backend: BackendStandIn) : BackendStandIn.Area {

    /** The schools every user belongs to, by id. */
    val schools = mutableMapOf(1L to "North High", 2L to "South Middle")

    /** The notification groups: id to name and school. */
    val groups = mapOf(10L to ("Sports" to 1L), 11L to ("Music" to 1L), 12L to ("Parents" to 2L))

    /** The schools each user picked as their organizations, by email; the first school at first. */
    val organizations = mutableMapOf<String, MutableSet<Long>>()

    val defaultSchools = mutableMapOf<String, Long>()

    /** The schools each user marked as favourites, by email; none at first. */
    val favourites = mutableMapOf<String, MutableSet<Long>>()

    /** The registered push devices, by uuid, and the groups each is subscribed to. */
    val devices = mutableMapOf<String, MutableSet<Long>>()

    /** The push token each registered device gave, by uuid. */
    val tokens = mutableMapOf<String, String>()

    val timeZones = mutableMapOf<String, String>()

    /** Set by a test: the preferences can't be read (the server fails). */
    var failPreferences = false

    /** The e-mail notification preferences the users saved, by email and service. */
    val emailPreferences = mutableMapOf<String, MutableMap<String, Boolean>>()

    /** The user's e-mail preferences: room chat e-mails are on until the user turns them off. */
    fun notificationPreferences(email: String) = mapOf("rooms-chat" to true, "rooms-announcements" to false).map { (service, on) ->
        mapOf("service" to service, "channel" to "email", "enabled" to (emailPreferences[email]?.get(service) ?: on))
    }

    override fun answer(call: BackendStandIn.Call): MockResponse? = with(backend) {
        val email = call.user.email
        val picked = organizations.getOrPut(email) { mutableSetOf(1L) }
        val groupPath = Regex("/v1/devices/([^/]+)/groups/(\\d+)").matchEntire(call.path)
        when {
            call.method == "GET" && call.path == "/v1/users/me/preferences" && failPreferences -> error(500, "Unavailable.")
            call.method == "GET" && call.path == "/v1/users/me/preferences" -> json(mapOf("default_school" to (defaultSchools[email] ?: 1L)))
            call.method == "PUT" && call.path == "/v1/users/me/default_school" -> {
                val id = call.body.string("school_id")?.toLong()?.takeIf { it in schools } ?: return error(422, "No such school.")
                defaultSchools[email] = id
                status(204)
            }
            call.method == "GET" && call.path == "/v1/schools" -> json(schools.map { (id, name) ->
                mapOf("id" to id, "name" to name, "selected" to (id in picked), "logo_url" to url() + "logos/$id.png",
                    "favourite" to (id in favourites[email].orEmpty())) })
            call.method == "PUT" && call.path.matches(Regex("/v1/schools/\\d+/selection")) -> {
                val id = call.path.split("/")[3].toLong().takeIf { it in schools } ?: return status(404)
                if (call.body?.get("selected")?.asBoolean == true) picked += id else picked -= id
                status(204)
            }
            call.method == "PUT" && call.path.matches(Regex("/v1/schools/\\d+/favourite")) -> {
                val id = call.path.split("/")[3].toLong().takeIf { it in schools } ?: return status(404)
                val marked = favourites.getOrPut(email) { mutableSetOf() }
                if (call.body?.get("favourite")?.asBoolean == true) marked += id else marked -= id
                status(204)
            }
            call.method == "GET" && call.path == "/v1/notification_groups" -> json(mapOf("groups" to groups.filterValues { it.second in picked }
                .map { (id, group) -> mapOf("id" to id, "name" to group.first, "org_id" to group.second) }))
            call.method == "GET" && call.path.matches(Regex("/v1/devices/[^/]+/groups")) ->
                devices[call.path.split("/")[3]]?.let { json(it.toList()) } ?: status(404)
            groupPath != null && (call.method == "POST" || call.method == "DELETE") -> {
                val subscribed = devices[groupPath.groupValues[1]] ?: return error(404, "Unknown device.")
                val id = groupPath.groupValues[2].toLong()
                if (call.method == "POST") subscribed += id else subscribed -= id
                json(mapOf("success" to true))
            }
            call.method == "GET" && call.path == "/v1/devices" -> {
                val uuid = call.request.requestUrl?.queryParameter("uuid")
                json(devices.keys.mapIndexedNotNull { index, it -> if (it == uuid) mapOf("id" to index + 1, "isEnable_notifications" to true) else null })
            }
            call.method == "POST" && call.path == "/v1/devices" -> {
                val uuid = call.body.string("uuid") ?: return error(422, "No uuid.")
                devices.getOrPut(uuid) { mutableSetOf() }
                call.body.string("token")?.let { tokens[uuid] = it }
                json(mapOf("success" to true, "data" to mapOf("id" to devices.keys.indexOf(uuid) + 1, "isEnable_notifications" to true)))
            }
            call.method == "PUT" && call.path == "/v1/users/me/time_zone" -> {
                val zone = call.body.string("time_zone")?.takeIf { it.isNotBlank() } ?: return error(422, "No time zone.")
                timeZones[email] = zone
                status(204)
            }
            call.method == "PUT" && call.path.matches(Regex("/v1/users/[^/]+/notification_preferences")) -> {
                val service = call.body.string("service") ?: return error(422, "No service.")
                val enabled = call.body?.get("enabled")?.asBoolean ?: return error(422, "No value.")
                emailPreferences.getOrPut(email) { mutableMapOf() }[service] = enabled
                json(mapOf("service" to service, "channel" to call.body.string("channel"), "enabled" to enabled))
            }
            else -> null
        }
    }
}
