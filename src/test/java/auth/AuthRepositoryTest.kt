package auth

import android.content.Context
import app.auth.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import models.AuthToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferenceStore
import resource.Failure
import resource.Loading
import resource.PostUpdateAction
import retrofit2.Response
import rooms.RoomsUser
import wards.Ward

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {

    /** Answers sign-in like the server: no password 401, an SSO-only account 422. */
    private class FakeAuthApi : AuthApi {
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
            Response.success(SessionDTO(role = "guardian", appMode = 2, needsSetup = false, locale = "es-US"))

        override suspend fun loadNotificationPreferences(userKey: String): Response<List<NotificationPreferenceDTO>> =
            Response.success(emptyList())

        override suspend fun loadProfile(): Response<RoomsUser> = Response.success(RoomsUser(id = "urn:x"))

        override suspend fun loadWards(): Response<List<Ward>> = Response.success(emptyList())

        override suspend fun loadDnsUrls(): Response<Map<String, String>> = Response.success(emptyMap())

        private fun <T> error(code: Int, body: String): Response<T> =
            Response.error(code, body.toResponseBody("application/json".toMediaType()))
    }

    private val api = FakeAuthApi()
    private val preferences = PreferenceStore(
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
    )
    private val repository = AuthRepository(api, preferences, CoroutineScope(Dispatchers.Unconfined))

    @Test
    fun signInWithoutPasswordAsksForOne() = runBlocking {
        val result = repository.signIn("student@school.example", "")

        assertEquals(401, (result as ApiResult.Error).code)
        assertNull(api.signIns.single().password)
    }

    @Test
    fun ssoOnlyAccountIsTold422WithTheServerMessage() = runBlocking {
        val result = repository.signIn("sso@school.example", null) as ApiResult.Error

        assertEquals(422, result.code)
        assertEquals("Use your school's sign-in.", result.message)
    }

    @Test
    fun savedTokenOpensTheSessionAndKeepsTheRefreshToken() = runBlocking {
        val token = (repository.signIn("student@school.example", "secret") as ApiResult.Success).data
        val states = repository.saveToken(token).toList()

        assertTrue(states.first() is Loading)
        assertEquals("jwt-1", (states.last() as PostUpdateAction).data?.token)
        assertEquals("refresh-1", preferences.getString("refresh_token"))
        assertTrue(repository.authState.value.isGuardian())
        assertEquals(2, repository.authState.value.appMode)
        assertEquals("es", repository.authState.value.locale.language)
    }

    @Test
    fun refreshTradesTheStoredRefreshToken() = runBlocking {
        preferences.putString("refresh_token", "refresh-1")
        val last = repository.refreshSession().flow.toList().last()

        assertTrue(last is PostUpdateAction)
        assertEquals("jwt-2", repository.jwtToken)
        assertEquals("refresh-2", repository.refreshToken)
    }

    @Test
    fun refreshWithAnUnknownTokenFailsWith401() = runBlocking {
        preferences.putString("refresh_token", "stale")
        val last = repository.refreshSession().flow.toList().last()

        assertEquals(401, (last as Failure).code)
    }

    @Test
    fun clearSessionForgetsTheTokens() = runBlocking {
        preferences.putString("refresh_token", "refresh-1")
        repository.jwtToken = "jwt-1"
        repository.completeLogin()

        repository.clearSession()

        assertNull(repository.refreshToken)
        assertNull(repository.jwtToken)
        assertEquals(false, repository.events.value)
        assertEquals(-1, (repository.session.replayCache.single().getContentIfNotHandled() as Failure).code)
    }
}
