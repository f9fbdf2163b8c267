/*
 * Checks AuthRepository's sign-in, token saving, refresh, security-code and sign-out paths against
 * a BackendStandIn started for each test instance. StandInApis builds the auth API with a lambda
 * that reads repository.jwtToken, so every request carries whatever token the repository holds
 * when it is sent. The refresh token goes through a PreferenceStore backed by a Robolectric
 * SharedPreferences file named "test". runBlocking lets each test call suspend functions and
 * collect flows to completion, and stopStandIn stops the server after each test.
 */
package auth

import android.content.Context
import app.auth.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own started server.
     */
    private val standIn = BackendStandIn().start()
    private val preferences = PreferenceStore(
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
    )
    /**
     * The token lambda runs only when a request is sent, and by then this property holds the
     * repository. Dispatchers.Unconfined starts launched work in the calling thread.
     */
    private val repository: AuthRepository = AuthRepository(
        StandInApis(standIn) { repository.jwtToken }.auth, preferences, CoroutineScope(Dispatchers.Unconfined)
    )

    @After
    fun stopStandIn() = standIn.stop()

    @Test
    fun signInWithoutPasswordAsksForOne() = runBlocking {
        // An empty password, unlike the null one below, is expected to be refused with 401 rather
        // than 422.
        val result = repository.signIn("student@school.example", "")

        assertEquals(401, (result as ApiResult.Error).code)
    }

    @Test
    fun ssoOnlyAccountIsTold422WithTheServerMessage() = runBlocking {
        val result = repository.signIn("sso@school.example", null) as ApiResult.Error

        assertEquals(422, result.code)
        assertEquals("This account signs in through your school's single sign-on.", result.message)
    }

    @Test
    fun savedTokenOpensTheSessionAndKeepsTheRefreshToken() = runBlocking {
        // A Success token from a real sign-in is passed to saveToken, and toList collects every
        // state until the flow completes.
        val token = (repository.signIn("guardian@school.example", "secret") as ApiResult.Success).data
        val states = repository.saveToken(token).toList()

        assertTrue(states.first() is Loading)
        assertEquals(token.token, (states.last() as PostUpdateAction).data?.token)
        assertEquals(token.refreshToken, preferences.getString("refresh_token"))
        assertTrue(repository.authState.value.isGuardian())
        assertEquals(2, repository.authState.value.appMode)
        assertEquals("en", repository.authState.value.locale.language)
    }

    @Test
    fun refreshTradesTheStoredRefreshTokenOnce() = runBlocking {
        val token = (repository.signIn("student@school.example", "secret") as ApiResult.Success).data
        // refreshSession is expected to read the refresh token stored under "refresh_token", so
        // the test stores it first.
        preferences.putString("refresh_token", token.refreshToken)

        assertTrue(repository.refreshSession().flow.toList().last() is PostUpdateAction)
        assertNotEquals(token.token, repository.jwtToken)
        assertNotEquals(token.refreshToken, repository.refreshToken)

        // The refresh token that was already traded is stored again, and the second refresh is
        // expected to fail with 401.
        preferences.putString("refresh_token", token.refreshToken)
        assertEquals(401, (repository.refreshSession().flow.toList().last() as Failure).code)
    }

    @Test
    fun wrongCodeIsRefusedAndTheSentCodeSignsIn() = runBlocking {
        // Collecting the whole flow makes sure the send has finished, so sentCodes holds the code
        // for this number when the next lines read it.
        repository.sendSecurityCode("+15550100", "sms").toList()

        val wrong = repository.verifyCode("+15550100", "000000").toList().last()
        // getValue throws if no code was recorded for the number.
        val right = repository.verifyCode("+15550100", standIn.sentCodes.getValue("+15550100")).toList().last()

        assertEquals(401, (wrong as Failure).code)
        // The == true comparison turns a null data or token into a failed assertion instead of an
        // exception.
        assertTrue((right as PostUpdateAction).data?.token?.startsWith("jwt-") == true)
    }

    @Test
    fun clearSessionForgetsTheTokens() = runBlocking {
        // The repository is given a refresh token, a JWT and a completed login before clearSession
        // runs.
        preferences.putString("refresh_token", "refresh-1")
        repository.jwtToken = "jwt-1"
        repository.completeLogin()

        repository.clearSession()

        assertNull(repository.refreshToken)
        assertNull(repository.jwtToken)
        assertEquals(false, repository.events.value)
        // The session's single replayed event is expected to hold a Failure with code -1.
        assertEquals(-1, (repository.session.replayCache.single().getContentIfNotHandled() as Failure).code)
    }
}
