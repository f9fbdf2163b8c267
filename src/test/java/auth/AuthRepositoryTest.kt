package auth

import android.content.Context
import app.auth.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {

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
