package app.auth

import analytics.Analytics
import android.content.Context
import android.os.Looper
import app.classes.remote.ClassesApi
import app.classes.remote.ClassesRepository
import auth.AuthRepository
import auth.FakeAuthApi
import com.branelor.auth.R
import com.branelor.rooms.classes.provider.repository.models.ClassDTO
import com.branelor.rooms.classes.provider.repository.models.ClassSettingsDTO
import com.branelor.rooms.classes.provider.repository.models.ClassesDTO
import common.DispatchersProvider
import flags.FlagManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.PreferenceStore
import retrofit2.Response
import rooms.GetRoomsUserUseCase
import rooms.RoomsUser
import usecases.LoadDnsUrlsUseCase
import wards.GetCurrentWardUseCase
import wards.GetGuardianWardsListUseCase

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest {

    private class FakeClassesApi : ClassesApi {
        val wardIds = mutableListOf<String?>()

        override suspend fun checkDirectoryAccess(composeId: String?): Response<Any> = Response.success(Any())

        override suspend fun loadClassesTeachers(wardId: String?, orderBy: String?): Response<ClassesDTO> {
            wardIds += wardId
            return Response.success(ClassesDTO(listOf(ClassDTO("class-1", "Math", 3))))
        }

        override suspend fun loadClassSettings(classId: String?): Response<ClassSettingsDTO> =
            Response.success(ClassSettingsDTO())
    }

    private val application = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceStore(application.getSharedPreferences("test", Context.MODE_PRIVATE))
    private val api = FakeAuthApi(
        role = "student",
        profile = RoomsUser(id = "urn:branelor:global:sso:user:ada", timeZone = "America/Chicago")
    )
    private val classesApi = FakeClassesApi()
    private val appScope = CoroutineScope(SupervisorJob())
    private val authRepository = AuthRepository(api, preferences, appScope)
    private val classesRepository = ClassesRepository(classesApi, appScope)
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

    private fun idle() {
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun emailWithoutPasswordAsksForThePassword() {
        val viewModel = viewModel()

        viewModel.signInEmailAndPassword("ada@school.example", null)
        idle()

        assertEquals(true, viewModel.passwordRequired.value)
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun studentSignInLoadsClassesAndProfileThenAsksForTheLanguage() {
        val viewModel = viewModel()
        viewModel.returningUserState.value = true

        viewModel.signInEmailAndPassword("ada@school.example", "secret")
        idle()

        assertEquals(listOf<String?>(null), classesApi.wardIds.distinct())
        assertEquals(3, classesRepository.classes.value.classes.single().unreadCount)
        assertEquals("ada", authRepository.userName.value)
        assertEquals("America/Chicago", authRepository.timeZone.value)
        assertTrue(authRepository.events.value)
        assertTrue(authRepository.languageReady.value)
        assertEquals("ada@school.example", preferences.getString("remembered_email"))
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun guardianWithoutWardsIsStoppedWithAMessage() {
        api.role = "guardian"
        val viewModel = viewModel()

        viewModel.signInEmailAndPassword("parent@school.example", "secret")
        idle()

        assertEquals(application.getString(R.string.guardian_fetch_students_error_message), viewModel.message.value)
        assertEquals(false, authRepository.events.value)
        assertEquals(false, viewModel.loading.value)
    }

    @Test
    fun staffAccountIsRefusedAndSignedOut() {
        api.role = "staff"
        val viewModel = viewModel()

        viewModel.signInEmailAndPassword("teacher@school.example", "secret")
        idle()

        assertNull(authRepository.refreshToken)
        assertEquals(false, authRepository.events.value)
    }
}
