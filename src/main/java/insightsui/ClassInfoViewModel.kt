/*
 * Holds the class info screen state. The repository's class stream becomes a state flow, and each
 * non-empty class id on it runs reduceClassInfoState. That reducer fills the className, teachers,
 * loading and error LiveData. localeEvents reports whether the language is not English, and
 * classNameFlow separately derives a class name from the user, the ward and the class list.
 */
package insightsui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.classes.remote.ClassesRepository
import app.notifications.preferences.ConstantHolder
import app.school.ClassState
import classinfo.ClassTeacherUi
import classinfo.reduceClassInfoState
import common.BaseViewModel2
import common.ResourceBoolean
import insights.ClassInfoUseCase
import insights.InsightsRepository
import insights.TeachersListUseCase
import locale.GetCurrentLocaleUseCase
import rooms.GetRoomsUserUseCase
import wards.GetCurrentWardUseCase
import wards.Ward
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ClassInfoViewModel(
    currentClassUseCase: InsightsRepository,
    classesRepository: ClassesRepository,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    getCurrentUserUseCase: GetRoomsUserUseCase,
    val classInfoUseCase: ClassInfoUseCase,
    val teachersListUseCase: TeachersListUseCase,
    val mapper: ConstantHolder,
    private val getCurrentLocale: GetCurrentLocaleUseCase
) : BaseViewModel2() {

    /**
     * Eagerly starts collecting at construction. The value built from a default ClassState and
     * false stands until the repository first emits.
     */
    val classInfoState = currentClassUseCase
        .repository
        .classes.map { ResourceBoolean(it) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ResourceBoolean(ClassState(), false)
        )

    val className = MutableLiveData("")
    /**
     * classNameState, isLoading, errorState and teachersState are the same objects as the mutable
     * fields beside them. Writes through either name are seen through both.
     */
    val classNameState = className
    val loading = MutableLiveData(false)
    val isLoading = loading
    /**
     * Has no initial value, so it reads null until the first reduce sets it.
     */
    val error = MutableLiveData<Boolean>()
    val errorState = error
    val teachers = MutableLiveData<List<ClassTeacherUi.Teacher>>(emptyList())
    val teachersState = teachers

    // Emits true for any language other than English
    val localeEvents = flow {
        // The flow is cold. Each collector, such as each STARTED restart in observeLocaleEvents,
        // reads the locale again and gets exactly one value.
        val language = getCurrentLocale().languageCode
        emit(language != "en")
    }

    /**
     * combine emits only after all three flows have emitted. If the user lookup fails, the first
     * flow emits nothing and the value stays "". A failed ward lookup falls back to a default
     * Ward.
     */
    val classNameFlow = combine(
        flow { getCurrentUserUseCase().getOrNull()?.let { emit(it) } },
        flow { emit(getCurrentWardUseCase().getOrDefault(Ward())) },
        classesRepository.classes.map { it.classes }
    ) { user, ward, classes ->
        when {
            // With a non-empty ward id, the name comes from the first class whose class,
            // announcement group or yearbook id matches the user's. No ward, no match or a null
            // name all end as "" through orEmpty.
            ward.id.isNotEmpty() -> {
                classes.firstOrNull {
                    it.currentClassID == user.currentClassId ||
                            it.currentAnnouncementGroupId == user.currentAnnouncementGroupId ||
                            it.currentYearbookId == user.currentYearbookId
                }?.name
            }
            else -> null
        }.orEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    init {
        viewModelScope.launch {
            // collectLatest cancels a running reduce when a newer class state arrives. An empty
            // class id skips the reduce and leaves the previous values shown.
            classInfoState.collectLatest { resourceBoolean ->
                val state = resourceBoolean.content
                val classId = state.classId
                classId.takeIf { it.isNotEmpty() }?.also {
                    reduceClassInfoState()
                }
            }
        }
    }
}
