package auth

import models.AuthToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import rooms.RoomsUser
import wards.Ward

/**
 * Answers like the server: sign-in without a password 401, an SSO-only account 422, the password
 * "secret" signs in. The session's [role] and [appMode], the [wards] and the [profile] are set by
 * the test.
 */
class FakeAuthApi(
    var role: String = "guardian",
    var appMode: Int = 2,
    var wards: List<Ward> = emptyList(),
    var profile: RoomsUser = RoomsUser(id = "urn:x"),
) : AuthApi {
    val signIns = mutableListOf<SignInRequest>()

    override suspend fun signIn(request: SignInRequest): Response<AuthToken> {
        signIns += request
        return when {
            request.email == "sso@school.example" -> error(422, """{"message":"Use your school's sign-in."}""")
            request.password == null -> error(401, "{}")
            request.password == "secret" -> Response.success(AuthToken("jwt-1", "refresh-1"))
            else -> error(401, """{"message":"Wrong password."}""")
        }
    }

    override suspend fun refreshSession(request: RefreshSessionRequest): Response<AuthToken> =
        if (request.refreshToken == "refresh-1") Response.success(AuthToken("jwt-2", "refresh-2")) else error(401, "{}")

    override suspend fun sendSecurityCode(request: SecurityCodeRequest): Response<Unit> = Response.success(Unit)

    override suspend fun verifyCode(request: VerifyCodeRequest): Response<AuthToken> = error(401, "{}")

    override suspend fun sendEmailLink(request: EmailLinkRequest): Response<Unit> = Response.success(Unit)

    override suspend fun loadSession(): Response<SessionDTO> =
        Response.success(SessionDTO(role = role, appMode = appMode, needsSetup = false, locale = "es-US"))

    override suspend fun loadNotificationPreferences(userKey: String): Response<List<NotificationPreferenceDTO>> =
        Response.success(emptyList())

    override suspend fun loadProfile(): Response<RoomsUser> = Response.success(profile)

    override suspend fun loadWards(): Response<List<Ward>> = Response.success(wards)

    override suspend fun loadDnsUrls(): Response<Map<String, String>> = Response.success(emptyMap())

    private fun <T> error(code: Int, body: String): Response<T> =
        Response.error(code, body.toResponseBody("application/json".toMediaType()))
}
