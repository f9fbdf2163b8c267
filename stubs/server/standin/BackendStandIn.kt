package standin

/*
 * Stand-in for the app's backend, which can't be had here: an HTTP server on 127.0.0.1 (a free
 * port, OkHttp's MockWebServer with a Dispatcher) that answers exactly the endpoints the app's
 * Retrofit interfaces call (auth.AuthApi, app.classes.remote.ClassesApi), over an in-memory store,
 * computing each answer from the request and the store. It also plays the single sign-on pages:
 * /users/auth/{provider} redirects to the app's callback with fresh tokens.
 */

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class BackendStandIn : Dispatcher() {

    /** A user of the store; a null [password] with [ssoOnly] signs in only through SSO. */
    data class User(
        val email: String,
        val password: String?,
        val role: String,
        val name: String,
        val appMode: Int = 2,
        val needsSetup: Boolean = false,
        val locale: String = "en-US",
        val phone: String? = null,
        val ssoOnly: Boolean = false,
        val wards: List<Pair<String, String>> = emptyList(),
        val classes: List<String> = emptyList(),
        val products: Set<String> = setOf("rooms"),
    )

    val users = mutableListOf(
        User("student@school.example", "secret", "student", "student1", classes = listOf("Math", "Art")),
        User("guardian@school.example", "secret", "guardian", "guardian1",
            wards = listOf("ward-1" to "Ana", "ward-2" to "Ben")),
        User("staff@school.example", "secret", "staff", "staff1"),
        User("sso@school.example", null, "student", "student2", ssoOnly = true),
        User("phone@school.example", null, "student", "student3", phone = "+15550100", classes = listOf("Music")),
        User("newstudent@school.example", "secret", "student", "student4", needsSetup = true, classes = listOf("Science")),
    )

    /** Codes "sent" by SMS or call, by phone number: what the user would read on the phone. */
    val sentCodes = mutableMapOf<String, String>()

    /** Addresses a sign-in link was mailed to. */
    val sentEmailLinks = mutableListOf<String>()

    /** Preferred language tags the users saved, by email; the session reports them as the locale. */
    val preferredLanguages = mutableMapOf<String, String>()

    /** The terms of use every user has to accept, as HTML. */
    val termsOfUse = "<html><head><style>p { color: red; }</style></head>" +
        "<body class=\"c20\"><h1>Terms of use</h1><p>Be kind to your classmates.</p></body></html>"

    /** Emails of the accounts with a paid subscription; none until a test sets one. */
    val paidAccounts = mutableSetOf<String>()

    /** Emails of the users who accepted the terms; their sessions no longer need setup. */
    val acceptedTerms = mutableSetOf<String>()

    private val tokens = mutableMapOf<String, User>()
    private val refreshTokens = mutableMapOf<String, User>()
    private val gson = Gson()
    private val server = MockWebServer().apply { dispatcher = this@BackendStandIn }

    fun start(): BackendStandIn = apply { server.start() }

    fun stop() = server.shutdown()

    /** The base URL the app's settings point at, ending in "/". */
    fun url(): String = server.url("/").toString()

    // MockWebServer serves each connection on its own thread; one request at a time keeps the
    // store's plain lists and counters whole (eleven concurrent uploads once lost a created attachment).
    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return status(400)
        val path = url.encodedPath
        val body = request.body.clone().readUtf8().takeIf { it.isNotBlank() && request.getHeader("Content-Type")?.startsWith("multipart") != true }
            ?.let { runCatching { gson.fromJson(it, JsonObject::class.java) }.getOrNull() }
        return when {
            request.method == "POST" && path == "/v1/auth/sign_in" -> signIn(body)
            request.method == "POST" && path == "/v1/auth/refresh" ->
                body.string("refresh_token")?.let { refreshTokens.remove(it) }?.let { issue(it) } ?: status(401)
            request.method == "POST" && path == "/v1/auth/security_code" -> sendCode(body)
            request.method == "POST" && path == "/v1/auth/security_code/verify" -> verifyCode(body)
            request.method == "POST" && path == "/v1/auth/email_link" -> {
                sentEmailLinks += body.string("email").orEmpty()
                status(204)
            }
            path.startsWith("/users/auth/") -> ssoRedirect(path.removePrefix("/users/auth/"))
            else -> signedIn(request)?.let { user -> authorized(request.method, path, url.queryParameter("order_by"), request, user, body) }
                ?: status(401)
        }
    }

    private fun signIn(body: JsonObject?): MockResponse {
        val user = users.find { it.email.equals(body.string("email"), ignoreCase = true) }
            ?: return error(401, "Wrong email or password.")
        if (user.ssoOnly) return error(422, "This account signs in through your school's single sign-on.")
        val password = body.string("password") ?: return status(401)
        return if (password == user.password) issue(user) else error(401, "Wrong email or password.")
    }

    private fun sendCode(body: JsonObject?): MockResponse {
        val phone = body.string("phone_number").orEmpty()
        if (users.none { it.phone == phone }) return error(422, "This number can't be reached.")
        sentCodes[phone] = (100000..999999).random().toString()
        return status(204)
    }

    private fun verifyCode(body: JsonObject?): MockResponse {
        val phone = body.string("phone_number").orEmpty()
        val code = sentCodes[phone]
        if (code == null || code != body.string("code")) return error(401, "Wrong code.")
        sentCodes.remove(phone)
        return issue(users.first { it.phone == phone })
    }

    private fun ssoRedirect(provider: String): MockResponse {
        val user = users.find { it.ssoOnly }
            ?: return MockResponse().setResponseCode(302).setHeader("Location", "/users/sign_in?mobile_error=No+account+for+$provider")
        val (token, refresh) = newTokens(user)
        return MockResponse().setResponseCode(302)
            .setHeader("Location", "/auth/provider_oidc/done?auth._token.branelor=$token&auth._refresh_token.branelor=$refresh")
    }

    private fun authorized(method: String?, path: String, orderBy: String?, request: RecordedRequest, user: User, body: JsonObject?): MockResponse {
        return when {
            method == "GET" && path == "/v1/auth/session" -> json(mapOf(
                "role" to user.role, "app_mode" to user.appMode, "needs_setup" to (user.needsSetup && user.email !in acceptedTerms), "locale" to (preferredLanguages[user.email] ?: user.locale)))
            method == "PUT" && path == "/v1/users/me/language" -> {
                val locale = body.string("locale") ?: return error(422, "No locale.")
                preferredLanguages[user.email] = locale
                status(204)
            }
            method == "GET" && path == "/v1/subscriptions" -> json(mapOf(
                "subscription" to mapOf("enabled" to (user.email in paidAccounts)), "opt_out" to mapOf("enabled" to false),
                "media" to mapOf("enabled" to ("media" in user.products)), "rooms" to mapOf("enabled" to ("rooms" in user.products))))
            method == "GET" && path == "/v1/terms_of_use" -> json(mapOf("content" to termsOfUse))
            method == "POST" && path == "/v1/terms_of_use/accept" -> {
                acceptedTerms += user.email
                status(204)
            }
            method == "GET" && path == "/v1/wards" -> json(user.wards.map { mapOf("id" to it.first, "name" to it.second) })
            method == "GET" && path == "/v1/dns_urls" -> json(mapOf("api" to url(), "web" to url()))
            method == "GET" && path == "/v1/time_zones" -> json(listOf("America/New_York", "Europe/Madrid", "UTC").map {
                val zone = java.util.TimeZone.getTimeZone(it)
                mapOf("name" to zone.getDisplayName(java.util.Locale.US), "utc_offset" to zone.rawOffset / 60000, "canonical_name" to it)
            })
            method == "GET" && path.matches(Regex("/v1/users/[^/]+/notification_preferences")) -> json(settings.notificationPreferences(user.email))
            method == "GET" && path.matches(Regex("/v1/classes/[^/]+/settings")) -> json(mapOf("settings" to emptyMap<String, Any>()))
            method == "GET" && path.matches(Regex("/v1/directories/[^/]+/access")) ->
                if (user.role == "staff") status(200) else status(403)
            else -> areas.firstNotNullOfOrNull { it.answer(Call(method.orEmpty(), path, request, user, body)) } ?: status(404)
        }
    }

    /** A signed-in user's request, as an area of the stand-in sees it. */
    data class Call(val method: String, val path: String, val request: RecordedRequest, val user: User, val body: JsonObject?)

    /** The endpoints of one area of the app; null when the call is not one of them. */
    fun interface Area {
        fun answer(call: Call): MockResponse?
    }

    val streams = StreamsStandIn(this)
    val settings = SettingsStandIn(this)

    /** The areas asked, in order, for the signed-in calls the endpoints above do not answer. */
    val areas = mutableListOf<Area>(
        streams, settings, NotificationsStandIn(this), RoomsStandIn(this), BehaviorStandIn(this), ChatStandIn(this), FormsStandIn(this),
    )

    private fun signedIn(request: RecordedRequest): User? =
        request.getHeader("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }

    /** The sync area (SyncStandIn.kt). */
    val sync = SyncStandIn(this).also { areas += it }

    private fun newTokens(user: User): Pair<String, String> {
        val token = "jwt-" + UUID.randomUUID()
        val refresh = "refresh-" + UUID.randomUUID()
        tokens[token] = user
        refreshTokens[refresh] = user
        return token to refresh
    }

    private fun issue(user: User): MockResponse {
        val (token, refresh) = newTokens(user)
        return json(mapOf("token" to token, "refresh_token" to refresh))
    }

    fun JsonObject?.string(name: String): String? =
        this?.get(name)?.takeIf { !it.isJsonNull }?.asString

    fun json(value: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(value))

    fun error(code: Int, message: String) = json(mapOf("message" to message)).setResponseCode(code)

    fun status(code: Int) = MockResponse().setResponseCode(code)
}
