package app.classes.remote

import app.language.viewmodel.TabType
import app.school.ClassState
import com.branelor.rooms.classes.provider.repository.models.ClassDTO
import com.branelor.rooms.classes.provider.repository.models.ClassSettingsDTO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.Destination
import resource.Failure
import resource.Loading
import resource.PostUpdateAction
import resource.Resource
import result.ResultSuccess
import screens.AuthScreen

/**
 * The signed-in user's classes. A guardian's are loaded per ward and the selected ward's are
 * shown; other users have one list, kept under the null ward.
 */
@Singleton
class ClassesRepository @Inject constructor(
    private val api: ClassesApi,
    private val appScope: CoroutineScope
) {
    /**
     * Each ward's last loaded classes, the null key holding a non-guardian's own; written only on
     * a successful load, read by selectWard.
     */
    private val classesByWard = mutableMapOf<String?, List<ClassDTO>>()

    /**
     * The selected ward, its classes and the selected class; every change replaces the whole
     * state.
     */
    private val _classes = MutableStateFlow(ClassState())
    val classes: StateFlow<ClassState> = _classes.asStateFlow()

    /**
     * The selected class; a class with only the selected id (empty when none) while it is not
     * among the loaded classes.
     */
    val currentClass: StateFlow<ResultSuccess<ClassDTO>> = classes.map { state ->
        ResultSuccess(state.classes.firstOrNull { it.id == state.classId } ?: ClassDTO(id = state.classId))
    }.stateIn(appScope, SharingStarted.Eagerly, ResultSuccess(ClassDTO()))

    /** The selected class: the same as [currentClass], as the chat's thread lookups read it. */
    val classState: StateFlow<ResultSuccess<ClassDTO>> get() = currentClass

    /**
     * Unseen notices over all shown classes.
     */
    val notificationCount: Flow<Int> = classes.map { state ->
        state.classes.sumOf { it.unreadCount ?: 0 }
    }

    /**
     * Plain fields rather than flows: a change is seen only on the next read, with nothing
     * notified.
     */
    private var _currentScreen = AuthScreen.LOGIN
    val currentScreen: AuthScreen
        get() = _currentScreen

    private var _destination: Destination? = null

    /**
     * Where the main screen goes after sign-in; null until one is set.
     */
    val destination: Destination?
        get() = _destination

    fun setCurrentScreen(screen: AuthScreen) {
        _currentScreen = screen
    }

    fun setDestination(destination: Destination?) {
        _destination = destination
    }

    /**
     * Loads the classes of the ward (or the user's own for null) and shows them when that ward is
     * the selected one.
     */
    fun getClasses(wardId: String?): Flow<Resource<List<ClassDTO>>> = flow {
        // Loading comes first. A thrown error becomes a Failure with code -1; an unsuccessful
        // response gives loadClassesTeachers' Failure with its HTTP code.
        emit(Loading())
        emit(loadClassesTeachers(wardId))
    }.catch { emit(Failure(null, it.message, -1)) }

    /**
     * The classes the user has in the school [schoolId], once it is the current one (the server
     * answers for the current school): the selected ward's, loaded again; none when that fails.
     */
    suspend fun getClasses(schoolId: Long): List<ClassDTO> =
        runCatching { loadClassesTeachers(_classes.value.wardId) }.getOrNull()?.data.orEmpty()

    private var _section: TabType? = null

    /**
     * The section of the selected class a deep link opened; null until one did.
     */
    val section: TabType?
        get() = _section

    fun setSection(section: TabType) {
        _section = section
    }

    /**
     * Shows the classes already loaded for the ward.
     */
    fun selectWard(wardId: String?) {
        // Uses only the cache, with no request; a ward never loaded shows an empty list, and the
        // selected class is not carried over.
        _classes.value = ClassState(wardId = wardId, classes = classesByWard[wardId].orEmpty())
    }

    /**
     * Selects one of the classes shown.
     */
    fun selectClass(classId: String) {
        // Not checked against the classes shown; currentClass then gives a class holding only this
        // id.
        _classes.value = _classes.value.copy(classId = classId)
    }

    /**
     * Reloads the selected ward's classes from the server.
     */
    fun refresh() {
        // Read before the launch, so the reload is for the ward selected at the call, even if the
        // selection changes meanwhile.
        val wardId = _classes.value.wardId
        _classes.value = _classes.value.copy(isRefreshing = true)
        appScope.launch {
            try {
                // An unsuccessful response returns a Failure without throwing; either way the
                // classes shown stay as they were.
                loadClassesTeachers(wardId)
            } catch (e: Exception) {
                // The classes shown stay as they were.
            } finally {
                // Clears the flag after success, failure and cancellation alike.
                _classes.value = _classes.value.copy(isRefreshing = false)
            }
        }
    }

    suspend fun loadClassesTeachers(wardId: String?): Resource<List<ClassDTO>> {
        val response = api.loadClassesTeachers(wardId, "name")
        if (!response.isSuccessful) {
            return Failure(null, response.message(), response.code())
        }
        // A successful response without a body counts as no classes and still replaces the cache.
        val loaded = response.body()?.classes.orEmpty()
        classesByWard[wardId] = loaded
        val state = _classes.value
        // A ward no longer selected only has its cache updated, so a late answer does not replace
        // what is shown.
        if (state.wardId == wardId) {
            // The selected class stays selected while it is still among the classes; else the
            // first class is.
            val classId = state.classId.takeIf { id -> loaded.any { it.id == id } } ?: loaded.firstOrNull()?.id.orEmpty()
            // E.g. c2 selected and [c1, c3] loaded selects c1; an empty list leaves an empty id.
            _classes.value = state.copy(classId = classId, classes = loaded)
        }
        return PostUpdateAction(loaded)
    }

    /**
     * Unlike the class list, settings are neither cached nor put into the state.
     */
    suspend fun loadClassSettings(classId: String?): Resource<ClassSettingsDTO> {
        val response = api.loadClassSettings(classId)
        return if (response.isSuccessful) {
            PostUpdateAction(response.body())
        } else {
            Failure(null, response.message(), response.code())
        }
    }

    /**
     * Whether the user may open the directory.
     */
    suspend fun checkDirectoryAccess(composeId: String?): Boolean {
        // Any unsuccessful HTTP answer means no access; a thrown network error is not caught here.
        return api.checkDirectoryAccess(composeId).isSuccessful
    }
}
