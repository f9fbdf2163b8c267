package app.pririlor.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.classes.remote.ClassesRepository
import badges.BadgesNotifier
import com.branelor.pririlor.R
import com.branelor.rooms.classes.provider.repository.models.ClassDTO
import extensions.isPositive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mapper.StaffMapper
import menu.MenuOption
import model.ClassItem
import model.FeatureItem
import model.WardItem
import paging.StaffPageLoader
import paging.StudentsPageLoader
import result.ResultSuccess
import rooms.GetRoomsUserUseCase
import state.StudentTitleState
import wards.GetCurrentWardUseCase
import wards.GetGuardianWardsListUseCase
import wards.SetCurrentWardUseCase
import wards.Ward

/**
 * The rooms menu: the classes to pick from and the selected one, the selected class's section, the
 * account's features with their unread badges, a guardian's wards, and whether the notification
 * center has unread notices. A pick that opens a screen is sent on [destinations].
 */
class RoomsMenuViewModel(
    private val getGuardianWardsListUseCase: GetGuardianWardsListUseCase,
    private val getRoomsUserUseCase: GetRoomsUserUseCase,
    private val classesRepository: ClassesRepository,
    private val staffMapper: StaffMapper,
    private val badgesNotifier: BadgesNotifier,
    private val setCurrentWardUseCase: SetCurrentWardUseCase,
    private val getCurrentWardUseCase: GetCurrentWardUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val staffPageLoader: StaffPageLoader,
    private val studentsPageLoader: StudentsPageLoader
) : ViewModel() {

    private val services = MutableStateFlow<List<String>>(emptyList())
    private val guardianWards = MutableStateFlow<List<Ward>>(emptyList())
    /**
     * Null until fetchTabData finds wards or a ward is picked, so no ward shows selected.
     */
    private val currentWardId = MutableStateFlow<String?>(null)
    /**
     * Starts at 0, which matches no row. Features without a screen also map to 0, but they are
     * never marked.
     */
    private val selectedDestination = MutableStateFlow(0)
    /**
     * There is no replay, so an id sent while nothing collects is lost. One buffered slot lets
     * tryEmit return at once; while that slot is full, tryEmit drops the id.
     */
    private val _destinations = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /** The destination ids of the screens the user picked in the menu. */
    val destinations: SharedFlow<Int> = _destinations

    /** The selected class. */
    val classesModel: StateFlow<ResultSuccess<ClassItem>> = classesRepository.currentClass
        .map { ResultSuccess(it.data.toItem()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ResultSuccess(classesRepository.currentClass.value.data.toItem()))

    /** The selected class's id. */
    val className: StateFlow<Any?> = classesRepository.classes.map { it.classId }
        .stateIn(viewModelScope, SharingStarted.Eagerly, classesRepository.classes.value.classId)

    /** The classes to pick from. */
    val classes: Flow<List<ClassItem>> = classesRepository.classes.map { state -> state.classes.map { it.toItem() } }

    /** The selected class's stream, with the class's unread notices, then its classwork and information. */
    val sections: Flow<List<FeatureItem>> = combine(classesModel, selectedDestination) { selected, destination ->
        selected.data.takeIf { it.id.isNotEmpty() }?.let {
            // An empty class id gives no sections. The stream row carries that class's unread
            // count, the other sections 0.
            listOf(FeatureItem(R.id.rooms_destination, it.name, R.drawable.common_circle_primary, destination == R.id.rooms_destination, it.unreadCount)) +
                CLASS_SECTIONS.map { (label, id) -> FeatureItem(id, label, R.drawable.common_circle_primary, destination == id, 0) }
        }.orEmpty()
    }

    /**
     * The account's features (the profile's services); rooms carries the unread notices of all the
     * classes, the others have no count.
     */
    val features: Flow<List<FeatureItem>> =
        combine(services, classesRepository.notificationCount, selectedDestination) { keys, unread, destination ->
            keys.map { key ->
                val destinationId = FEATURE_DESTINATIONS[key] ?: 0
                // The label is the key with its first letter raised, e.g. "chat" gives "Chat". A
                // key missing from FEATURE_DESTINATIONS gets 0.
                FeatureItem(destinationId, key.replaceFirstChar { it.uppercase() }, R.drawable.common_circle_primary,
                    destinationId != 0 && destinationId == destination, if (key == "rooms") unread else 0)
            }
        }

    /** A guardian's wards, the current one selected. */
    val wards: Flow<List<WardItem>> = combine(guardianWards, currentWardId) { wards, currentId ->
        wards.map { ward ->
            val name = ward.name.orEmpty()
            // Initials come from each word, e.g. "Red Fox" gives "RF". Runs of spaces add nothing,
            // and a null name gives "".
            WardItem(ward.id, name, name.split(" ").filter { it.isNotEmpty() }.joinToString("") { it.take(1) }, null, ward.id == currentId)
        }
    }

    /** The student title and ward picker show for a guardian with wards. */
    val studentTitle: Flow<StudentTitleState> = guardianWards.map { StudentTitleState(it.isNotEmpty()) }

    /** Whether any class has notices the user has not seen. */
    val announcementsUnread: Flow<Boolean> = classesRepository.notificationCount.map { it.isPositive() }

    /**
     * Loads the account's features and, for a guardian, the wards and the current one.
     */
    fun fetchTabData() {
        viewModelScope.launch {
            getRoomsUserUseCase().onSuccess { services.value = it.services }
            // A failure counts as no wards; then the earlier wards and current id stay as they
            // were.
            val wards = getGuardianWardsListUseCase().getOrDefault(emptyList())
            if (wards.isNotEmpty()) {
                // Set before the list, so no emission shows the new wards without the current one.
                currentWardId.value = getCurrentWardUseCase().getOrNull()?.id
                guardianWards.value = wards
            }
        }
    }

    fun setClassSelected(item: ClassItem) {
        classesRepository.selectClass(item.id)
    }

    /** Makes [ward] the current ward and shows its classes. */
    fun onWardSelected(ward: WardItem) {
        setCurrentWardUseCase(ward.id)
        // Set here so the picker marks the ward without another fetch.
        currentWardId.value = ward.id
        classesRepository.selectWard(ward.id)
        classesRepository.refresh()
    }

    /** Opens the picked section or feature; one without a screen is only marked. */
    suspend fun setFeatureClick(option: MenuOption) {
        // A pick with no screen (0) clears the selection, so no row shows selected.
        selectedDestination.value = option.destinationId
        // Suspends while the buffer is full instead of dropping, unlike tryEmit below.
        if (option.destinationId != 0) _destinations.emit(option.destinationId)
    }

    fun selectBoardNotifications() {
        // Leaves the selection unchanged, and the id is dropped when the buffer is full.
        _destinations.tryEmit(R.id.notificationCenterFragment)
    }

    /** Back to the selected class's stream. */
    fun resetDashboard() {
        selectedDestination.value = R.id.rooms_destination
        _destinations.tryEmit(R.id.rooms_destination)
    }

    fun onHeaderClicked() = resetDashboard()

    private fun ClassDTO.toItem() = ClassItem(id, name.orEmpty(), unreadCount)

    /**
     * Service keys must match FEATURE_DESTINATIONS exactly, case included. Only "rooms" gets the
     * unread count.
     */
    companion object {
        /** The sections of a class besides its stream. */
        val CLASS_SECTIONS = listOf("Classwork" to R.id.classworkListFragment, "Class info" to R.id.classInfoFragment)

        /** The screens of the features, by service. */
        val FEATURE_DESTINATIONS = mapOf(
            "rooms" to R.id.rooms_destination,
            "chat" to R.id.chatsFragment,
            "forms" to R.id.formsFragment,
            "behavior" to R.id.behaviorFragment,
            "staff" to R.id.staff_fragment,
            "news" to R.id.news_nav_graph,
            "pages" to R.id.pagesFragment,
            "organizations" to R.id.changeOrganization
        )
    }
}
