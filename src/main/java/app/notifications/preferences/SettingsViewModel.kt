package app.notifications.preferences

import account.SetPreferredLanguageUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.bridge.MultiModeDelegate
import app.classes.remote.ClassesRepository
import auth.AuthRepository
import com.branelor.media.settings.provider.repository.SettingsRepository
import common.BaseViewModel2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import locale.GetCurrentLocaleUseCase
import model.School
import preferences.PreferenceStore
import resource.Event
import section.SyncService
import selection.SchoolGroup
import selection.SelectionItem

/**
 * The settings screen: the user, the schools (the default one, those picked as organizations),
 * the app's language and signing out.
 */
class SettingsViewModel(
    val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val itemSelectionUseCase: SettingsRepository,
    val userPreferencesDataSource: PreferenceStore,
    val multiModeDelegate: MultiModeDelegate,
    val localeConverter: ConstantHolder,
    val getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    private val setPreferredLanguage: SetPreferredLanguageUseCase,
    val syncUseCase: SyncService,
) : BaseViewModel2() {

    /**
     * asLiveData collects only while observed, and stops the flow a short while after the last
     * observer leaves.
     */
    val user: LiveData<String> = authRepository.userName.asLiveData()
    /**
     * Null when no school has the default id or when that school has no logo.
     */
    val organizationLogo: LiveData<String?> = combine(itemSelectionUseCase.schools, itemSelectionUseCase.defaultSchoolId) { schools, id ->
        schools.firstOrNull { it.id == id }?.logo
    }.asLiveData()
    val signOutEvent = MutableLiveData<Boolean>()
    val errorEvent = MutableLiveData<Int>()
    val loading = MutableLiveData(true)
    val navigationEvent = MutableLiveData<Event<NavDirections>>()

    /**
     * With no collector, effects are dropped. The one-slot buffer only keeps emit from suspending
     * while a collector is busy.
     */
    val eventFlow = MutableSharedFlow<UpdateLanguageEffect>(extraBufferCapacity = 1)
    val events: MutableSharedFlow<UpdateLanguageEffect> = eventFlow
    val mutableUiState = MutableStateFlow(SettingsState(false, null, null))
    val state: StateFlow<SettingsState> = mutableUiState

    /** No guided setup in this app. */
    val enableGuidedSetup = MutableStateFlow(false)
    /**
     * True only with more than one school. It is false until the schools arrive.
     */
    val multiSchool: StateFlow<Boolean> = itemSelectionUseCase.schools.map { it.size > 1 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val allSchools: LiveData<List<School>> = itemSelectionUseCase.schools.map { list -> list.map { School(it.id, it.name) } }.asLiveData()
    val selectedOrganizations: LiveData<List<School>> =
        itemSelectionUseCase.schools.map { list -> list.filter { it.selected }.map { School(it.id, it.name) } }.asLiveData()
    val allItems: StateFlow<List<SelectionItem>> = itemSelectionUseCase.schools.map { list -> list.map { SelectionItem(it.name, it.id) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /**
     * Recomputed only when allItems emits, reading each school's selection at that moment. A
     * selection change that leaves names and ids equal may not reach it.
     */
    val selectedItems: StateFlow<List<SelectionItem>> = allItems.map { items -> items.filter { item ->
        itemSelectionUseCase.schools.value.any { it.id == item.id && it.selected } } }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The user's preferences on the server (see FetchSettingsStateCoroutine). */
    val preferencesRepo: SettingsRepository get() = itemSelectionUseCase
    /** This device's push registrations (see NotificationSwitchSync). */
    val preferenceSource: SettingsRepository get() = itemSelectionUseCase
    /** The id of this device's push registration; null until it is registered. */
    val deviceIdFlow = MutableStateFlow<Long?>(null)
    /**
     * Writes go straight to the repository's flow.
     */
    val _defaultSchoolId: MutableStateFlow<Long> get() = itemSelectionUseCase.defaultSchoolId

    /** The default school, looked up among the schools by its id. */
    @Suppress("UNCHECKED_CAST")
    val defaultSchool: LiveData<SelectionItem?> =
        itemSelectionUseCase.defaultSchoolId.asLiveData().switchMap(SchoolGroupMapper(this, 0) as (Long) -> LiveData<SelectionItem?>)

    /** The notification groups of the user's organizations, each listed under its school's header. */
    private val groups = MutableLiveData<List<SchoolGroup>>(emptyList())
    /**
     * Regrouped whenever the schools or the groups change. The observed value itself is ignored.
     */
    val schoolGroups: LiveData<List<*>> = MediatorLiveData<List<*>>().apply {
        val regroup = Observer<Any?> { value = SchoolGroupMapper(this@SettingsViewModel, 1)(groups.value) as List<*> }
        addSource(allSchools, regroup)
        addSource(groups, regroup)
    }

    /** Reloads the groups once the organizations picked have been saved (see TimedRefresh). */
    val refreshScheduler = RefreshScheduler(viewModelScope) { loadGroups() }

    /** Whether this device gets push notifications, i.e. is registered for them. */
    val notificationsEnabled: LiveData<Boolean> = flow { NotificationSwitchSync(this@SettingsViewModel).sync(this) }.asLiveData()

    /** The sheet's title for the organizations; none of its own, so the sheet's default shows. */
    val organizationsTitle = MutableLiveData<String?>()

    /**
     * These loaders run concurrently. loading turns false once the schools have loaded, whatever
     * the state of the others.
     */
    init {
        viewModelScope.launch {
            itemSelectionUseCase.loadSchools()
            loading.value = false
        }
        viewModelScope.launch { LocaleSelectionLoader(this@SettingsViewModel).load() }
        viewModelScope.launch { FetchSettingsStateCoroutine(this@SettingsViewModel) }
        viewModelScope.launch { loadGroups() }
        // Every id is logged, including the initial null.
        deviceIdFlow.onEach { DeviceIdLogLambda.DEVICE_ID_LOGGER(it) }.launchIn(viewModelScope)
    }

    fun getLocale(): String = getCurrentLocaleUseCase().languageCode

    /**
     * Empty when the LiveData has no value yet.
     */
    fun toSelectionItems(schools: LiveData<List<School>>): Array<SelectionItem> =
        schools.value.orEmpty().map { SelectionItem(it.name, it.id) }.toTypedArray()

    /** Applies the picked language and saves it as the user's preferred one. */
    fun msg(action: UpdateLanguageAction) {
        viewModelScope.launch {
            // Saving runs only after update returns. If update throws, nothing is saved.
            StateUpdater(this@SettingsViewModel, action).update()
            setPreferredLanguage(authRepository.preferredEmail.value, action.language.tag)
        }
    }

    fun updateDefaultSchool(id: Long) {
        viewModelScope.launch {
            // Only a false result raises the error event. Success leaves errorEvent as it was.
            if (!itemSelectionUseCase.setDefaultSchool(id)) errorEvent.value = 2132017976
        }
    }

    fun updateSchools(schools: List<*>) {
        viewModelScope.launch {
            // Entries that are not ItemWithId are dropped before the sync.
            ItemRemovalSync(this@SettingsViewModel, schools.filterIsInstance<ItemWithId>()).sync()
            // The delay starts only after the removal sync finishes, so repeated saves reload the
            // groups once.
            TimedRefresh(this@SettingsViewModel, GROUPS_REFRESH_DELAY).refresh()
        }
    }

    private suspend fun loadGroups() {
        // Only the first result is used. A result that is not a success leaves the groups as they
        // were. Missing names become "" and missing org ids 0.
        val result = itemSelectionUseCase.groups().first()
        if (result is ResultSuccess) groups.value = result.data.map { SchoolGroup(it.name.orEmpty(), it.orgId ?: 0L) }
    }

    fun signOut() {
        viewModelScope.launch {
            StateReset(this@SettingsViewModel).reset()
            // Set only after the reset completes, so observers see a cleared state.
            signOutEvent.value = true
        }
    }

    private companion object {
        /** How long the groups wait after organizations are saved, so several saves reload them once. */
        const val GROUPS_REFRESH_DELAY = 500L
    }
}
