/*
 * Runs MainViewModel under Robolectric against real shared preferences and an unconfined scope.
 * Function literals fake the school list, the group subscriptions and the device registration. The
 * subscription fake records each call and answers from a per-group queue, and the registration
 * fake counts its calls, so tests can check which requests were sent and in what order. APIs the
 * tests must not reach are proxies that fail on any call. JUnit builds a new instance for each
 * test, so every test starts from fresh fakes and a fresh view model.
 */
package app.language.viewmodel

import app.coroutines.continuations.FetchRepository
import app.data.remote.RemoteSourceImpl
import app.data.sync.SyncRepository
import section.SectionRepositoryAdapter
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.classes.remote.ClassesApi
import app.classes.remote.ClassesRepository
import app.navigation.SectionTimeRange
import app.notifications.preferences.ConstantHolder
import auth.AuthApi
import auth.AuthRepository
import badges.BadgesNotifier
import common.AttachmentMapper
import common.ErrorMessage
import common.ResourceBoolean
import common.SuccessMessage
import dashboard.DashboardTab
import dashboard.MainViewAction
import groups.NotificationItem
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import model.School
import notificationgroups.NotificationGroupsUseCase
import notifications.Failure
import notifications.FailureReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import organization.GetCurrentSchoolUseCase
import preferences.PreferenceStore
import push.MimeTypeHelper
import result.ResultSuccess
import result.ResultWrapper
import usecase.PreferenceSource
import usecase.SetCurrentSchoolUseCase
import wards.SetCurrentWardUseCase
import account.GetSubscriptionsUseCase
import account.SetPreferredLanguageUseCase
import authdelegate.AuthRepositoryDelegate

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    /**
     * Uses a real SharedPreferences file from the Robolectric application, so values the view
     * model stores can be read back by key in the assertions.
     */
    private val preferences = PreferenceStore(
        RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
    )
    /**
     * Dispatchers.Unconfined runs launched work on the calling thread until its first suspension,
     * so repository work started in this scope happens inline.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val authRepository = AuthRepository(unused(AuthApi::class.java), preferences, scope)
    private val classesRepository = ClassesRepository(unused(ClassesApi::class.java), scope)

    /** Group id -> results the server answers in turn; the last one repeats. */
    private val subscribeAnswers = mutableMapOf<Long, MutableList<ResultWrapper<Unit>>>()
    /**
     * Each subscribe request as a pair of group id and subscribe flag, in call order.
     */
    private val subscribeCalls = mutableListOf<Pair<Long, Boolean>>()
    /**
     * What the registration fake returns; a test sets a failure here to make registration fail.
     */
    private var deviceAnswer: ResultWrapper<Unit> = ResultSuccess(Unit)
    private var deviceRegistrations = 0

    /**
     * Starts on school 1 "North". A switch replaces it with a school of the given id and an empty
     * name, so tests read the current id from currentSchool.
     */
    private val setCurrentSchool = object : SetCurrentSchoolUseCase {
        override val currentSchool = MutableStateFlow(ResourceBoolean(School(1L, "North")))

        override suspend fun invoke(schoolId: Long) {
            currentSchool.value = ResourceBoolean(School(schoolId, ""))
        }
    }

    /**
     * Arguments are positional. The first lambda answers the user's schools as 1 "North" and 2
     * "South", and the later ones stand in for the subscribe and device-registration calls.
     */
    private val viewModel = MainViewModel(
        authRepository,
        classesRepository,
        preferences,
        ConstantHolder(2),
        BadgesNotifier(),
        PreferenceSource(),
        { ResultSuccess(listOf(School(1L, "North"), School(2L, "South"))) },
        GetSubscriptionsUseCase(unused(AuthApi::class.java)),
        GetCurrentSchoolUseCase(setCurrentSchool),
        { emptyFlow<SectionTimeRange>() },
        NotificationGroupsUseCase(),
        { id, subscribe ->
            subscribeCalls += id to subscribe
            val answers = subscribeAnswers[id]
            // With a queue of [NOT_FOUND, success], the first call removes NOT_FOUND. Every later
            // call reads the single remaining success without removing it, so it repeats.
            if (answers == null) ResultSuccess(Unit) else if (answers.size > 1) answers.removeAt(0) else answers[0]
        },
        {
            deviceRegistrations++
            deviceAnswer
        },
        AttachmentMapper(),
        MimeTypeHelper(),
        SetCurrentWardUseCase(preferences),
        SetPreferredLanguageUseCase(AuthRepositoryDelegate(unused(AuthApi::class.java)), preferences),
        setCurrentSchool,
        { flowOf(1L) },
        SectionRepositoryAdapter(
            GetCurrentSchoolUseCase(setCurrentSchool),
            SyncRepository(RemoteSourceImpl(unused(app.data.remote.SyncApi::class.java)), object : FetchRepository {
                // The cache fakes do nothing, so syncing touches no database.
                override suspend fun saveItems(items: List<String>) = Unit
                override suspend fun refreshCache(days: Long, clearDatabase: Boolean) = Unit
            })
        ),
    )

    /** The view model starts on the classes and stores that choice. */
    @Test
    fun startsOnTheClassesView() {
        assertEquals(ClassesTab, viewModel.state.value.currentProduct)
        // The default of true means this passes only if the view model stored false under
        // is_rooms_view.
        assertFalse(preferences.getBoolean("is_rooms_view", true))
        assertFalse(viewModel.sessionCheck.value.data.get())
    }

    /** The activity's extras: the secondary organization is the pending school. */
    @Test
    fun applyIntentKeepsThePendingSchoolAndTheContent() {
        viewModel.applyIntent(secondaryOrgId = "42", content = "c", contentType = "announcement")

        assertEquals(42L, viewModel.lastUpdated)
        assertEquals("announcement", viewModel.extras?.getString("content_type"))

        viewModel.applyIntent(secondaryOrgId = "", content = "", contentType = "")
        // Empty extras set the pending school back to 0.
        assertEquals(0L, viewModel.lastUpdated)
    }

    @Test
    fun resetNavigationSelectsHome() {
        viewModel.navSection.value = NavSection(null)
        viewModel.selectedTab.value = DashboardTab.HOME

        viewModel.resetNavigation()

        assertNull(viewModel.navSection.value)
        assertEquals(DashboardTab.HOME, viewModel.selectedTab.value)
    }

    /** A new push token is stored and the device registered again. */
    @Test
    fun aNewTokenRegistersTheDevice() {
        viewModel.onAction(MainViewAction.UpdateFirebaseToken("token-1"))

        assertEquals("token-1", preferences.getString("firebase_token"))
        // One token update gives exactly one registration.
        assertEquals(1, deviceRegistrations)
    }

    /** Schools head their classes; classes of unknown schools and empty schools are left out. */
    @Test
    fun notificationItemsAreGroupedBySchool() = runBlocking {
        // School 9 is not among the user's schools (1 and 2), so "Lost" is dropped. School 1 has
        // no class and gets no header, which leaves South's header followed by Art.
        val items = viewModel.buildNotificationItems(
            listOf(
                NotificationItem("Art", 10L, schoolId = 2L),
                NotificationItem("Lost", 11L, schoolId = 9L),
            )
        )

        assertEquals(listOf(NotificationItem("South", 2L), NotificationItem("Art", 10L, 2L)), items)
    }

    /** The sync check makes the last school the current one; completion is reported only when no switch is needed. */
    @Test
    fun theSyncCheckSwitchesToTheLastSchool() = runBlocking {
        var synced = 0
        // The first check moves from school 1 to school 2 and does not report completion. The
        // second finds school 2 already current and reports once.
        SyncCheckLambda(viewModel) { synced++; Unit }.invoke(this)
        assertEquals(2L to 0, setCurrentSchool.currentSchool.value.content.id to synced)

        SyncCheckLambda(viewModel) { synced++; Unit }.invoke(this)
        assertEquals(1, synced)
    }

    /** A pending school is switched to, with its notifications, only when it is one of the user's schools; either way it is handled once. */
    @Test
    fun aPendingSchoolIsSwitchedToOnlyWhenItIsTheUsers() = runBlocking {
        // School 9 is not the user's, so the current school stays 1 and no section is chosen, yet
        // lastUpdated is still cleared to 0.
        viewModel.applyIntent(secondaryOrgId = "9", content = "", contentType = "")
        viewModel.updateCheck(viewModel.lastUpdated)
        assertEquals(1L to 0L, setCurrentSchool.currentSchool.value.content.id to viewModel.lastUpdated)
        assertNull(viewModel.setCurrentSection.currentSection.value)

        // School 2 is the user's: it becomes current and the notifications section is selected.
        viewModel.applyIntent(secondaryOrgId = "2", content = "", contentType = "")
        viewModel.updateCheck(viewModel.lastUpdated)
        assertEquals(2L to 0L, setCurrentSchool.currentSchool.value.content.id to viewModel.lastUpdated)
        assertEquals(app.navigation.NavSection.NOTIFICATIONS, viewModel.setCurrentSection.currentSection.value)
    }

        /** An unknown device is registered once and the subscriptions are sent again. */
    @Test
    fun anUnknownDeviceIsRegisteredAndResubscribed() = runBlocking {
        val saved = NotificationItem("Art", 10L, 2L)
        val added = NotificationItem("Music", 12L, 2L)
        // Group 12 answers NOT_FOUND first and success after that, so its subscribe succeeds on
        // the second try, after the device is registered.
        subscribeAnswers[12L] = mutableListOf(Failure(FailureReason.NOT_FOUND), ResultSuccess(Unit))

        val result = viewModel.updateSelectedGroups(listOf(saved), listOf(added), selectAll = false)

        // Saved group 10 is sent with false, and group 12 with true twice, around the single
        // registration.
        assertEquals(listOf(10L to false, 12L to true, 12L to true), subscribeCalls)
        assertEquals(1, deviceRegistrations)
        assertEquals(SuccessMessage(2132018080), result)
    }

    @Test
    fun aFailedRegistrationIsAnError() = runBlocking {
        // Both the subscribe and the registration answer NOT_FOUND, so the update cannot recover
        // and ends in an error message.
        subscribeAnswers[12L] = mutableListOf(Failure(FailureReason.NOT_FOUND))
        deviceAnswer = Failure(FailureReason.NOT_FOUND)

        val result = viewModel.updateSelectedGroups(emptyList(), listOf(NotificationItem("Music", 12L, 2L)), false)

        assertEquals(ErrorMessage(2132018045), result)
    }

    /**
     * Builds an instance of the interface whose every method throws IllegalStateException naming
     * the method, which marks dependencies these tests must not reach.
     */
    private fun <T> unused(api: Class<T>): T = api.cast(
        Proxy.newProxyInstance(api.classLoader, arrayOf(api)) { _, method, _ ->
            error("${method.name} is not called here")
        }
    )
}
