package app.language.viewmodel

import account.GetSubscriptionsUseCase
import account.SetPreferredLanguageUseCase
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.classes.remote.ClassesRepository
import app.notifications.preferences.ConstantHolder
import auth.AuthRepository
import app.badge.SchoolBadge
import badges.BadgesNotifier
import base.BaseViewModel
import common.AttachmentMapper
import common.ErrorMessage
import common.LoadState
import common.ResourceBoolean
import common.SuccessMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import dashboard.DashboardTab
import dashboard.MainViewAction
import extensions.orZero
import groups.NotificationItem
import model.ItemWithId
import model.Organization
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import rooms.Selection
import state.StateHolder
import notificationgroups.NotificationGroupsUseCase
import notifications.CreateNotificationDeviceUseCase
import notifications.Failure
import notifications.FailureReason
import notifications.GroupSubscriptionUseCase
import organization.GetCurrentSchoolUseCase
import preferences.PreferenceStore
import push.MimeTypeHelper
import result.ResultSuccess
import screens.AuthScreen
import section.SectionRepositoryAdapter
import usecase.GetCurrentSectionUseCase
import usecase.GetDefaultSchoolIdUseCase
import usecase.PreferenceDataSource
import usecase.PreferenceSource
import usecase.SetCurrentSchoolUseCase
import utils.PairCombiner
import wards.SetCurrentWardUseCase

@HiltViewModel
class MainViewModel @Inject constructor(
    internal val authRepository: AuthRepository,
    internal val classesRepository: ClassesRepository,
    internal val sharedPreferencesManager: PreferenceStore,
    val settingsMapper: ConstantHolder,
    badgesNotifier: BadgesNotifier,
    internal val initOrganizationUseCase: PreferenceSource,
    internal val getSchoolsUseCase: PreferenceDataSource,
    internal val getSubscriptions: GetSubscriptionsUseCase,
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val getNotificationGroupsUseCase: NotificationGroupsUseCase,
    private val groupSubscriptionUseCase: GroupSubscriptionUseCase,
    private val createNotificationDeviceUseCase: CreateNotificationDeviceUseCase,
    val sectionsMapper: AttachmentMapper,
    private val pushNotificationMapper: MimeTypeHelper,
    private val setCurrentWardUseCase: SetCurrentWardUseCase,
    internal val setPreferredLanguage: SetPreferredLanguageUseCase,
    val setCurrentSchool: SetCurrentSchoolUseCase,
    private val getDefaultSchoolId: GetDefaultSchoolIdUseCase,
    internal val setCurrentSection: SectionRepositoryAdapter,
) : BaseViewModel<RoomsUiState, MainAction>() {

    /**
     * Eagerly started so the value is current before the first collector; until isLoading emits,
     * the value is a LoadState holding false.
     */
    val sessionCheck = authRepository.isLoading.map { LoadState(ResourceBoolean(it), it) }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = LoadState(ResourceBoolean(false), false),
    )
    val sessionResult = authRepository.session.asLiveData().distinctUntilChanged()

    private val roomsFlowHolder = MutableStateFlow<Any?>(null)
    val roomsFlow = roomsFlowHolder.asStateFlow()

    val roomsViewFlowStateful = MappedFlow(getCurrentSectionUseCase(), this, 4)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val roomsStateLive = MappedFlow(classesRepository.classes, this, 5)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val sectionsLive = MutableLiveData<Any?>()
    val sectionsLiveCopy = sectionsLive

    private val reloadEvents = MutableSharedFlow<Any?>()
    val events = reloadEvents

    private val refreshEvents = MutableSharedFlow<Any?>()
    val reloadEventsFlow = refreshEvents.asSharedFlow()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

    private val roomsViewFlow = MutableStateFlow(true)
    val roomsViewStateLive = roomsViewFlow.asLiveData().distinctUntilChanged()

    val actionLive = MutableLiveData<Any?>()

    private val roomsViewState = MutableStateFlow(true)
    val roomsViewStateCopy = roomsViewState

    var extras: Bundle? = null

    var lastUpdated: Long = 0L

    var isSchoolSwitching = false

    var username: String = ""
    var password: String = ""

    /** The section to navigate to; null when none is stored. */
    val navSection = MutableStateFlow<NavSection?>(null)

    init {
        // Starts on the tab saved in "is_rooms_view", the classes tab when none was saved.
        setRoomsView(sharedPreferencesManager.getBoolean("is_rooms_view", false))
        MappedFlow(authRepository.events, this, 6).launchIn(viewModelScope)
        MappedFlow(classesRepository.classes, this, 1)
            .onEach(ClassesChangeCoroutine(this, null))
            .launchIn(viewModelScope)
        MappedFlow(getCurrentSectionUseCase(), this, 2)
            .onEach(SectionChangeCoroutine(this, null))
            .launchIn(viewModelScope)
        // The settings' load event opens them (the Navigate effect).
        events.onEach { if (it == UiEvent.ItemClickListener) effects.emit(Navigate) }.launchIn(viewModelScope)
    }

    private val selectedGroupsHolder = MutableStateFlow<Any?>(null)
    val selectedGroups = selectedGroupsHolder

    val badgeCountLive = MappedFlow(badgesNotifier.badgeUpdates.filterNotNull(), this, 3)
        .asLiveData()
        .distinctUntilChanged()

    init {
        // The unread notices of the classes shown are the current school's badge.
        classesRepository.notificationCount
            .onEach { badgesNotifier.publish(SchoolBadge(setCurrentSchool.currentSchool.value.content.id, it)) }
            .launchIn(viewModelScope)
    }

    /**
     * Starts at 0 until both counts have emitted at least once, since combine waits for each
     * source.
     */
    val unreadBadgeCount = combine(
        classesRepository.notificationCount,
        badgesNotifier.unreadCount,
        PairCombiner(1, null),
    ).stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = 0)

    fun onSignInRequested() {
        roomsViewState.value = true
        signInState.value = true
    }

    fun onStart() {
        viewModelScope.launch(block = StartCoroutine(this, null))
    }

    override fun createInitialState() = RoomsUiState(false, false, false, ClassesTab, false, emptyList())

    /**
     * Output is grouped by school: a header item with the school's name and id, then that school's
     * classes. Schools with no classes are left out, and classes whose schoolId matches no school
     * are dropped.
     */
    suspend fun buildNotificationItems(classes: List<NotificationItem>): List<NotificationItem> =
        buildList {
            val schoolsResult = getSchoolsUseCase()
            if (schoolsResult !is ResultSuccess) {
                // If the schools call fails, the result is an empty list, not the ungrouped
                // classes.
                return@buildList
            }
            schoolsResult.data.forEach { school ->
                val classesInSchool = classes.filter { it.schoolId == school.id }
                if (classesInSchool.isEmpty()) return@forEach
                add(NotificationItem(school.name, school.id))
                classesInSchool.forEach(::add)
            }
        }

    suspend fun updateSelectedGroups(
        savedItems: List<NotificationItem>,
        currentSelection: List<NotificationItem>,
        selectAll: Boolean,
    ): Any {
        val deviceMissing = booleanArrayOf(false)
        // With selectAll nothing is unsubscribed and every current item is subscribed again, even
        // ones already saved.
        val toUnsubscribe = if (selectAll) emptyList() else savedItems.filterNot { it in currentSelection }
        val toSubscribe = if (selectAll) currentSelection else currentSelection.filterNot { it in savedItems }
        // Once one call reports NOT_FOUND, the remaining calls in both loops are skipped, since
        // the device is missing on the server.
        toUnsubscribe.forEach { item ->
            if (!deviceMissing[0]) {
                val result = groupSubscriptionUseCase(item.id, false)
                if (result is Failure && result.reason == FailureReason.NOT_FOUND) deviceMissing[0] = true
            }
        }
        toSubscribe.forEach { item ->
            if (!deviceMissing[0]) {
                val result = groupSubscriptionUseCase(item.id, true)
                if (result is Failure && result.reason == FailureReason.NOT_FOUND) deviceMissing[0] = true
            }
        }
        // The device is unknown to the server: register it, then subscribe again
        if (deviceMissing[0]) {
            if (createNotificationDeviceUseCase() !is ResultSuccess) {
                return ErrorMessage(2132018045)
            }
            // Only subscriptions are retried after registering; unsubscriptions skipped earlier
            // are not sent again. The first failure here ends the method.
            toSubscribe.forEach { item ->
                val result = groupSubscriptionUseCase(item.id, true)
                if (result is Failure) return ErrorMessage(2132018045)
            }
        }
        // A success with nothing newly subscribed carries orZero of null, so the message id is
        // zero.
        return SuccessMessage((if (toSubscribe.isNotEmpty()) 2132018080 else null).orZero())
    }

    override fun onAction(action: MainAction) {
        when (action) {
            DocumentUploadJob -> {
                viewModelScope.launch(block = DocumentUploadCoroutine(this, null))
            }
            SettingsLoadJob -> {
                viewModelScope.launch(block = SettingsLoadCoroutine(this, null))
            }
            AttachmentsChangedJob -> {
                // no-op
            }
            // The loading flag is cleared before refresh is called, and refresh gets the current
            // isSchoolSwitching value.
            AttachmentsSyncJob -> {
                authRepository.isLoading.value = false
                authRepository.refresh(isSchoolSwitching)
            }
            is StreamUploadJob -> {
                // The upload runs on IO while refresh starts at once, without waiting for the
                // upload.
                viewModelScope.launch(Dispatchers.IO, block = StreamUploadCoroutine(this, action.value, null))
                authRepository.isLoading.value = false
                authRepository.refresh(isSchoolSwitching)
            }
            DocumentStreamJob -> {
                viewModelScope.launch(block = DocumentStreamCoroutine(this, null))
            }
            is LocaleChanged -> viewModelScope.launch { LocaleUpdateCoroutine(this@MainViewModel, action.locale)() }
            // The classes are loaded again, in the language now chosen.
            RefreshEvent -> classesRepository.refresh()
        }
    }

    suspend fun applyDelayedSchoolChange() {
        // Takes only the first default school id and then stops collecting.
        val schoolId = getDefaultSchoolId().first()
        setCurrentSchool(schoolId)
    }

    fun setRoomsView(isRoomsView: Boolean) {
        // The tab in the UI state and the "is_rooms_view" preference are written together so they
        // stay in step.
        stateFlow.update {
            it.copy(
                currentProduct = if (isRoomsView) RoomsTab else ClassesTab,
            )
        }
        sharedPreferencesManager.putBoolean("is_rooms_view", isRoomsView)
        // The rooms are the section Back returns to while they are the current view.
        navSection.value = if (isRoomsView) NavSection(AppSection.ROOMS) else null
    }

    /**
     * Both fields must hold non-whitespace text; an empty or blank value in either gives false.
     */
    fun hasCredentials(): Boolean = !username.isBlank() && !password.isBlank()

    fun reload() {
        viewModelScope.launch(block = ReloadCoroutine(this, null))
    }

    fun cycleLoginMode() {
        classesRepository.run {
            // The screen becomes LOGIN unless it already is LOGIN, in which case it stays the
            // current screen.
            setCurrentScreen(currentScreen.takeIf { it != AuthScreen.LOGIN } ?: AuthScreen.LOGIN)
        }
    }

    private val effects = MutableSharedFlow<MainEffect>()

    /** One-time effects for the screen. */
    val viewEffects = effects.asSharedFlow()

    /** The effects, as the language update emits them. */
    internal val languageEvents get() = effects

    fun onEvent(event: MainAction) = onAction(event)

    /** The tab of the main screen that is selected. */
    val selectedTab = MutableStateFlow(DashboardTab.HOME)

    /** The tab of the open class. */
    val tabType = MutableLiveData<TabType>()

    /** True while the translations onboarding is to be shown. */
    val onboardingState: LiveData<Boolean> =
        stateFlow.map { it.showTranslationsPicker }.asLiveData().distinctUntilChanged()

    /** The translations onboarding flag, for the activity's onboarding collector. */
    val showTranslationsOnboarding = stateFlow.map { it.showTranslationsPicker }

    fun setShowTranslationsOnboarding(show: Boolean) {
        stateFlow.update { it.copy(showTranslationsPicker = show) }
    }

    /** Clears the translations onboarding flag once the user has answered the dialog. */
    fun hideTranslationsPicker() = setShowTranslationsOnboarding(false)

    val navigationState: LiveData<NavSection?> = navSection.asLiveData()

    /** The current organization with its alias (its name), once the schools are known. */
    val organizationAlias = setCurrentSchool.currentSchool.map { it.content }.filter { it.name.isNotEmpty() }
        .map { ItemWithId(it.id, Organization(it.name)) }

    /** The language the app shows; null for the device's language. */
    val languageState = MutableStateFlow<Locale?>(null)

    var hasNotificationPermission = false

    /** True while a navigation asked for from outside the screen is pending. */
    val hasPending = MutableStateFlow(false)

    /**
     * Takes the extras the activity was started with: a secondary organization id is kept as the
     * pending school ([lastUpdated], 0 when there is none), the content and its type as [extras].
     */
    fun applyIntent(secondaryOrgId: String, content: String, contentType: String) {
        lastUpdated = secondaryOrgId.toLongOrNull() ?: 0L
        extras = savedState.apply {
            putString("content", content)
            putString("content_type", contentType)
        }
    }

    /**
     * The arguments the deep link's screen opens with: the [extras] once the intent is applied,
     * with the item's id added; empty before.
     */
    @JvmField
    val savedState = Bundle()

    /** The section of the class a deep link opens (the activity navigates to it). */
    val currentSection get() = tabType

    /** The schools, one of which a deep link may select. */
    val schoolsRepository get() = setCurrentSchool

    /**
     * Opens what the extras' content_type and content name ([NavigateSectionLambda]), once: the
     * type is then removed from the extras.
     */
    suspend fun openContent() {
        val extras = extras ?: return
        val target = pushNotificationMapper.map(extras.getString("content_type").orEmpty(), extras.getString("content").orEmpty()) ?: return
        extras.remove("content_type")
        NavigateSectionLambda(target, this).invoke(viewModelScope)
    }

    /**
     * Switches to the pending school [schoolId] ([lastUpdated]) when it is one of the user's schools,
     * with its notifications as the section; it is then handled, so [lastUpdated] is cleared.
     */
    suspend fun updateCheck(schoolId: Long) = syncNotifications()

    /** Opens [section] of the current school. */
    suspend fun notificationCheck(section: app.navigation.NavSection) = effects.emit(OpenSection(section))

    /** The view model's navigation: its stored section ([navSection]). */
    val navigation get() = this

    /** Makes the last of the user's schools the current one ([SyncCheckLambda]). */
    suspend fun syncCheck() = SyncCheckLambda(this, null).invoke(viewModelScope)

    /** Starts the view model's loading, as at the screen's start. */
    fun launchInit() = onStart()

    /** Forgets the stored section and selects the home tab again. */
    fun resetNavigation() {
        navSection.value = null
        selectedTab.value = DashboardTab.HOME
    }

    /** The unread count of the current school, shared in [scope]; 0 until a badge is known. */
    fun badgeCount(scope: CoroutineScope): StateFlow<Int> =
        badgeCountLive.asFlow()
            .map { (it as SchoolBadge).count }
            .stateIn(scope, SharingStarted.WhileSubscribed(), 0)

    fun onAction(action: MainViewAction) {
        when (action) {
            is MainViewAction.UpdateFirebaseToken -> {
                // The device is registered again so the server sends to the new token.
                sharedPreferencesManager.putString("firebase_token", action.token)
                viewModelScope.launch { createNotificationDeviceUseCase() }
            }
            // The unread counts come with the classes: a refresh signal reloads them.
            MainViewAction.FetchBadgeCount -> viewModelScope.launch { SignalRefreshLambda(this@MainViewModel).invoke(this) }
            MainViewAction.InitializeScopes -> onStart()
            // The rooms are the classes, with their unread counts: an update signal loads them.
            MainViewAction.FetchRooms -> viewModelScope.launch { SignalUpdateLambda(this@MainViewModel).invoke(this) }
        }
    }

    /** The main screen's state under the name the activity's helpers use. */
    val uiState get() = state

    /** Messages for the user, by string resource. */
    val messages = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** The search and filter the media view is loaded with; empty for none. */
    var searchQuery = ""
    var filterQuery = ""

    /** True while the rooms are shown. */
    val isRoomsVisible = MutableLiveData(false)

    private var roomsInitialized = false

    fun isRoomsInitialized() = roomsInitialized

    /** Shows the rooms; they stay initialized until [closeRooms]. */
    fun openRooms() {
        roomsInitialized = true
        isRoomsVisible.value = true
    }

    fun closeRooms() {
        roomsInitialized = false
        isRoomsVisible.value = false
    }

    /** Loads the classes whose stream the rooms open on. */
    fun loadRoomsHome() = classesRepository.refresh()

    /** Each value asks for the unread counts again ([reloadEventsFlow] reloads the classes). */
    val refreshSignal get() = refreshEvents

    /** Each new value asks for the rooms again ([roomsFlow] loads them). */
    val updateSignal get() = roomsFlowHolder

    init {
        reloadEventsFlow.onEach { classesRepository.refresh() }.launchIn(viewModelScope)
        roomsFlow.filterNotNull().onEach { loadRoomsHome() }.launchIn(viewModelScope)
    }

    /** True while the current destination shows the bottom navigation. */
    val bottomNavVisible = MutableLiveData(false)

    fun showBottomNav() {
        bottomNavVisible.value = true
    }

    /** Whether sign-in was asked for ([onSignInRequested]); [EditingStateSync] clears it. */
    @JvmField
    val signInState = MutableStateFlow(false)

    /** The rooms state, for the coroutines that change it in place ([AddItemToListCoroutine]). */
    fun roomsState(): MutableStateFlow<RoomsUiState> = stateFlow

    /** The section last selected ([SelectionLoadCoroutine]); null when the selection named none. */
    @JvmField
    val selectedSection = MutableStateFlow<NavSection?>(null)

    private val selections = MutableSharedFlow<Selection>(extraBufferCapacity = 1)

    init {
        // Each selection is published as the selected section and queued for navigation.
        selections.onEach(SelectionLoadCoroutine(this, null) as suspend (Selection) -> Unit).launchIn(viewModelScope)
    }

    /** Asks for the section [selection] names to be opened; the activity navigates to it. */
    fun select(selection: Selection) {
        selections.tryEmit(selection)
        hasPending.value = true
    }

    /** Where the user stands: the login while the rooms are closed, the rooms once they are open. */
    val termsState: StateFlow<TermsState> =
        isRoomsVisible.asFlow().map { if (it) TermsState.ROOMS else TermsState.LOGIN }
            .stateIn(viewModelScope, SharingStarted.Eagerly, TermsState.LOGIN)

    /** Drops every section still queued for navigation. */
    fun clearPendingNavigation() {
        stateFlow.update { it.copy(sectionsToNavigate = emptyList()) }
        hasPending.value = false
    }

    /** [section] was handled: it leaves the navigation queue and is the selected section. */
    fun sectionChange(section: NavSection) {
        stateFlow.update { state -> state.copy(sectionsToNavigate = state.sectionsToNavigate - section) }
        selectedSection.value = section
    }

    /**
     * The stored settings the screen reacts to: [AppState.preference] holds whether notifications
     * are on, null until the user chose.
     */
    val appState = StateHolder.Store(AppState(notificationsPreference()))

    private fun notificationsPreference() = ResourceBoolean(
        sharedPreferencesManager.getString("notifications_enabled")?.toBooleanStrictOrNull(),
    )

    private fun setNotificationsPreference(enabled: Boolean) {
        sharedPreferencesManager.putString("notifications_enabled", enabled.toString())
        appState.flow.value = AppState(notificationsPreference())
    }

    /** Notifications are on: the choice is stored and the device registered for them. */
    fun enableNotifications() {
        setNotificationsPreference(true)
        viewModelScope.launch { createNotificationDeviceUseCase() }
    }

    /** The device is not registered for notifications until the user allows them. */
    fun clearNotificationDevice() = setNotificationsPreference(false)

    /** The onboarding is done: its translations picker is not shown again and the home tab is selected. */
    fun completeOnboardingAndGoHome() {
        setShowTranslationsOnboarding(false)
        selectedTab.value = DashboardTab.HOME
    }
}
