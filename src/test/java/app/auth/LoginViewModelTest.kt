package app.auth

import analytics.Analytics
import android.content.Context
import android.os.Looper
import app.classes.remote.ClassesRepository
import auth.AuthRepository
import auth.StandInApis
import com.branelor.auth.R
import common.DispatchersProvider
import flags.FlagManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.PreferenceStore
import rooms.GetRoomsUserUseCase
import standin.BackendStandIn
import usecases.LoadDnsUrlsUseCase
import wards.GetCurrentWardUseCase
import wards.GetGuardianWardsListUseCase

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private val standIn = BackendStandIn().start()
    private val application = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceStore(application.getSharedPreferences("test", Context.MODE_PRIVATE))
    private val appScope = CoroutineScope(SupervisorJob())
    private val apis = StandInApis(standIn) { authRepository.jwtToken }
    private val api = apis.auth
    private val authRepository: AuthRepository = AuthRepository(api, preferences, appScope)
    private val classesRepository = ClassesRepository(apis.classes, appScope)
    private val wardsList = GetGuardianWardsListUseCase(api)

    private fun viewModel() = LoginViewModel(
        application,
        appScope,
        Analytics(),
        authRepository,
        classesRepository,
        FlagManager(),
        2,
        DispatchersProvider(),
        GetRoomsUserUseCase(api),
        LoadDnsUrlsUseCase(api, preferences),
        wardsList,
        GetCurrentWardUseCase(wardsList, preferences),
        preferences
    )

    /** Runs the main looper until the sign-in, which goes over HTTP to the stand-in, has settled. */
    private fun idle(viewModel: LoginViewModel) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (viewModel.loading.value == true && System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stopStandIn() = standIn.stop()

    @Test
    fun emailWithoutPasswordAsksForThePassword() {
        val viewModel = viewModel()

        viewModel.signInEmailAndPassword("student@school.example", null)
        idle(viewModel)

        assertEquals(true, viewModel.passwordRequired.value)
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun studentSignInLoadsClassesAndProfileThenAsksForTheLanguage() {
        val viewModel = viewModel()
        viewModel.returningUserState.value = true

        viewModel.signInEmailAndPassword("student@school.example", "secret")
        idle(viewModel)

        assertEquals(listOf("Art", "Math"), classesRepository.classes.value.classes.map { it.name })
        assertEquals("student1", authRepository.userName.value)
        assertEquals("America/New_York", authRepository.timeZone.value)
        assertTrue(authRepository.events.value)
        assertTrue(authRepository.languageReady.value)
        assertEquals("student@school.example", preferences.getString("remembered_email"))
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun guardianWithoutWardsIsStoppedWithAMessage() {
        standIn.users += BackendStandIn.User("parent@school.example", "secret", "guardian", "parent1")
        val viewModel = viewModel()

        viewModel.signInEmailAndPassword("parent@school.example", "secret")
        idle(viewModel)

        assertEquals(application.getString(R.string.guardian_fetch_students_error_message), viewModel.message.value)
        assertEquals(false, authRepository.events.value)
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun staffAccountIsRefusedAndSignedOut() {
        val viewModel = viewModel()

        viewModel.signInEmailAndPassword("staff@school.example", "secret")
        idle(viewModel)

        assertNull(authRepository.refreshToken)
        assertEquals(false, authRepository.events.value)
    }
}
