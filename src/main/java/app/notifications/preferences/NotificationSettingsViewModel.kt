/*
 * Backs the notification settings screen. It exposes schools, notification groups, device state,
 * locales and the current school as LiveData built from use cases, and keeps the subscribed group
 * ids in one state flow. The init block loads those subscriptions, getOptions reads them to mark
 * groups selected, and saveSelections sends the difference to the server and then replaces them.
 * Navigation goes out through navigationEvent, refresh clears cached info data in the background,
 * and every action is passed to the default-school setter.
 */
package app.notifications.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.navigation.NavDirections
import com.branelor.media.settings.provider.repository.SettingsRepository
import kotlinx.coroutines.flow.StateFlow
import notifications.CreateNotificationDeviceUseCase
import notifications.Failure
import notifications.FailureReason
import notifications.GroupSubscriptionUseCase
import resource.Event
import resource.PostUpdateAction
import resource.Resource
import result.ResultSuccess
import selection.SelectionItem
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import base.BaseViewModel
import app.classes.remote.ClassesRepository
import common.DispatchersProvider
import common.toUiFlow
import account.GetSubscriptionsUseCase
import items.DeviceItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import locale.GetCurrentLocaleUseCase
import app.bridge.MultiModeDelegate
import mapper.StaffMapper
import notificationgroups.NotificationGroupsUseCase
import pagesrepo.PagesRepository
import model.School
import organization.GetCurrentSchoolUseCase
import preferences.PreferenceStore
import section.SyncService
import uploads.PendingItemRepository
import usecase.GetDefaultSchoolIdUseCase
import usecase.PreferenceDataSource

class NotificationSettingsViewModel(
    private val authAppRepository: AuthRepository,
    private val classesRepository: ClassesRepository,
    private val mapper: ConstantHolder,
    private val schoolMapper: StaffMapper,
    val sharedPreferencesManager: PreferenceStore,
    private val dispatchers: DispatchersProvider,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getNotificationGroupsUseCase: NotificationGroupsUseCase,
    getNotificationDeviceUseCase: PagesRepository,
    private val getSubscriptionsUseCase: GetSubscriptionsUseCase,
    private val getSchoolsUseCase: PreferenceDataSource,
    getDefaultSchoolIdUseCase: GetDefaultSchoolIdUseCase,
    private val getSupportedLocales: MultiModeDelegate,
    private val getCurrentLocale: GetCurrentLocaleUseCase,
    private val clearInfoDataUseCase: PagesRepository,
    private val setSchoolFavourite: PendingItemRepository,
    private val setDefaultSchoolId: SyncService,
    private val groupSubscriptionUseCase: GroupSubscriptionUseCase,
    private val createNotificationDeviceUseCase: CreateNotificationDeviceUseCase,
    private val settingsRepository: SettingsRepository
) :
    BaseViewModel<UiState, NotificationSettingsAction>() {

    /**
     * schoolItems below makes its own call to getSchoolsUseCase, so the two lists are loaded
     * independently of each other.
     */
    val schools = flow { emit(getSchoolsUseCase()) }.toUiFlow().asLiveData()
    private val _loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * The public names expose the mutable flows themselves, not read-only views, so callers can
     * set them too.
     */
    val loadingStateFlow = _loadingState
    private val _errorState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val errorStateFlow = _errorState

    val schoolItems = flow { emit(getSchoolsUseCase()) }.toUiFlow()
        .map { it.map { school -> schoolMapper.toSchoolItem(school.name, school.id) } }
        .asLiveData()

    /**
     * The school of the default id, looked up again whenever the id or the schools change; null
     * while the schools have not loaded or hold no entry with that id.
     */
    val defaultSchoolId =
        getDefaultSchoolIdUseCase().asLiveData().switchMap { defaultSchoolId ->
            schools.map { schools -> schools.find { it.id == defaultSchoolId } }
        }

    /**
     * Group items are mapped first, then each new list is switched to the subscriptions use case,
     * whose LiveData replaces the previous one.
     */
    val notificationGroups =
        getNotificationGroupsUseCase().toUiFlow()
            .map { groups -> groups.map { mapper.toGroupItem(it) } }
            .asLiveData()
            .switchMap { groups -> getSubscriptionsUseCase(groups).asLiveData() }

    val deviceState = getNotificationDeviceUseCase().toUiFlow()
        .map { mapper.toUiState(it) }
        .asLiveData()

    val supportedLocales = flow {
        emit(getSupportedLocales())
    }.asLiveData()

    /**
     * Unlike the flows above, this one is not passed through toUiFlow.
     */
    val currentSchool = getCurrentSchoolUseCase()
        .map { school -> schoolMapper.toSchoolItem(school.name, school.id) }
        .asLiveData()

    val errorMessage = MutableLiveData<Int>()
    val selectedTimeZone = authAppRepository.timeZone

    /** The groups and the ids of those the device is subscribed to, shown together. */
    val mainDataFlow = notificationGroups.asFlow()
    /**
     * Starts empty, so until the init load finishes getOptions marks no group selected.
     */
    private val subscribedGroups = MutableStateFlow<List<Long>>(emptyList())
    val secondaryDataFlow: StateFlow<List<Long>> = subscribedGroups

    /** The schools, for the count of those notifications are on for. */
    val labelFlow = schools.asFlow()

    init {
        // Both launches run on viewModelScope at the same time; the subscription load does not
        // wait for the classes refresh.
        viewModelScope.launch {
            classesRepository.refresh()
        }
        viewModelScope.launch { subscribedGroups.value = settingsRepository.subscriptions() }
    }

    fun dispatch(directions: NavDirections) {
        navigationEvent.value = Event(directions)
    }

    /**
     * Observers receive each navigation wrapped in an Event.
     */
    val navigationEvent = MutableLiveData<Event<NavDirections>>()

    /** The groups to pick from, each selected while the device is subscribed to it. */
    fun getOptions(): List<SelectionItem> =
        notificationGroups.value.orEmpty().map { SelectionItem(it.name, it.id, it.id in subscribedGroups.value) }

    /**
     * Returns the options unchanged.
     */
    fun getSelectionItems(options: List<SelectionItem>): List<SelectionItem> = options

    /**
     * Subscribes to the groups newly selected and unsubscribes from those no longer selected. A
     * device the server does not know is registered first and the changes are sent again. The
     * result carries the message to show (0 for none).
     */
    suspend fun saveSelections(options: List<SelectionItem>, selections: List<SelectionItem>): Resource<Int> {
        val saved = options.filter { it.isSelected }.map { it.id }
        val chosen = selections.map { it.id }
        // Example: saved [1, 2] and chosen [2, 3] give [(1, false), (3, true)]. Unsubscribes come
        // before subscribes, and ids in both lists send nothing.
        val changes = (saved - chosen.toSet()).map { it to false } + (chosen - saved.toSet()).map { it to true }
        // Calls run one after another, one request per changed group.
        var results = changes.map { (id, subscribe) -> groupSubscriptionUseCase(id, subscribe) }
        // A NOT_FOUND failure on any change triggers device registration and then resends every
        // change, including the ones that already succeeded.
        if (results.any { it is Failure && it.reason == FailureReason.NOT_FOUND }) {
            // A failed registration returns the same failure code as any other failed change.
            if (createNotificationDeviceUseCase() !is ResultSuccess) return resource.Failure(2132018045)
            results = changes.map { (id, subscribe) -> groupSubscriptionUseCase(id, subscribe) }
        }
        // Any non-success, with or without the retry, fails the whole save and leaves the stored
        // subscriptions as they were.
        if (results.any { it !is ResultSuccess }) return resource.Failure(2132018045)
        // The local set becomes the chosen ids only once every change has succeeded.
        subscribedGroups.value = chosen
        // With no changes the message code is 0, meaning no message.
        return PostUpdateAction(if (changes.isNotEmpty()) 2132018080 else 0)
    }

    override fun onRefresh(): UiState {
        // Clearing runs on the IO dispatcher, and the state is returned at once, before clearing
        // finishes.
        viewModelScope.launch(dispatchers.io()) {
            clearInfoDataUseCase()
        }
        return UiState(true, null, null)
    }

    fun toSchoolArray(schools: LiveData<List<School>>): Array<DeviceItem> =
        schools.value?.map {
            schoolMapper.toSchoolItem(it.name, it.id)
        }.orEmpty().toTypedArray()

    suspend fun fetchCurrentLocale() = getCurrentLocale().languageCode

    /**
     * Every action, whatever it is, goes to setDefaultSchoolId in a new coroutine.
     */
    override fun onAction(action: NotificationSettingsAction) {
        viewModelScope.launch { setDefaultSchoolId(action) }
    }
}
