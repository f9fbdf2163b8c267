/*
 * Holds the notes screen's state and the student's paged incentive lists. Notes load through
 * LoadStudentNotesJob and change through onAction, which also starts SendNoteMessageJob. Both jobs
 * write mutableState and read the repositories and use cases held here. observeNotes pushes each
 * state's notes into the adapter. The overview and activity-log pagers wait for studentId to be
 * non-empty and read the current class and student each time load is called.
 */
package app.dorsavio

import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import app.classes.remote.ClassesRepository
import common.BaseViewModel
import featureflags.FeatureFlags
import flags.FlagManager
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import behaviorui.ActivityLogAdapter
import behaviorui.IncentivesPagingSource
import behaviorui.OverviewAdapter
import com.branelor.pbis.provider.data.remote.models.IncentiveDTO
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import rooms.GetRoomsUserUseCase
import dorsavio.FetchClassRewardsUseCase
import dorsavio.FetchStudentNotesUseCase
import dorsavio.FetchStudentOverviewUseCase
import dorsavio.SendNoteAsMessageUseCase
import wards.GetCurrentWardUseCase

class DorsaVioViewModel(
    val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val fetchClassRewardsUseCase: FetchClassRewardsUseCase,
    val fetchStudentNotesUseCase: FetchStudentNotesUseCase,
    val fetchStudentOverviewUseCase: FetchStudentOverviewUseCase,
    val sendNoteAsMessageUseCase: SendNoteAsMessageUseCase,
    flagManager: FlagManager,
    val getRoomsUser: GetRoomsUserUseCase,
    val getCurrentWardUseCase: GetCurrentWardUseCase,
) : BaseViewModel<DorsaVioState, NoteAction, OpenThreadEffect>() {

    /**
     * Exposed as FeatureFlags so rows can read isReplyEnabled through the adapter.
     */
    val flagManager: FeatureFlags = flagManager

    /**
     * Recomputes whenever the rooms user, current ward or current class emits: the current ward's
     * id, else the rooms user's; Eagerly starts collecting at creation.
     */
    val studentId =
        combine(
            getRoomsUser.observe().map { it.getOrNull() },
            getCurrentWardUseCase.observe(),
            classesRepository.currentClass,
        ) { user, ward, _ -> ward.getOrNull()?.id ?: user?.id.orEmpty() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    override fun createInitialState(): DorsaVioState = DorsaVioState()

    override fun onAction(action: NoteAction) {
        when (action) {
            is ToggleNoteFlag -> mutableState.update {
                // The matching note takes the carried isExpanded and every other note becomes
                // false, so at most one stays expanded. For example, with A expanded, toggling B
                // to true gives A false and B true, and toggling B to false leaves none expanded.
                val newNotes = it.notes.map { note ->
                    if (note.id == action.note.id) note.copy(isExpanded = action.note.isExpanded)
                    else note.copy(isExpanded = false)
                }
                it.copy(
                    status = DorsaVioStatus.LOADED,
                    notes = newNotes
                )
            }

            is SendNoteMessage -> viewModelScope.launch { SendNoteMessageJob(this@DorsaVioViewModel, action.note, action.threadId).invoke() }
        }
    }

    fun loadNotes() {
        // Runs in viewModelScope, so the load is cancelled along with the view model. Each call
        // starts a separate job.
        viewModelScope.launch { LoadStudentNotesJob(this@DorsaVioViewModel).invoke() }
    }

    /** The student's incentives in the current class, paged into the overview tab. */
    suspend fun observeOverview(adapter: OverviewAdapter) = observePages(adapter::submitData) { page, size ->
        fetchStudentOverviewUseCase(classesRepository.currentClass.value.data.id, studentId.value, page, size)
    }

    /** The incentives the student was given in the current class, paged into the activity log. */
    suspend fun observeActivityLog(adapter: ActivityLogAdapter) = observePages(adapter::submitData) { page, size ->
        fetchClassRewardsUseCase(classesRepository.currentClass.value.data.id, studentId.value, page, size)
    }

    /** Shows the loaded notes, as they change. */
    suspend fun observeNotes(adapter: DorsaVioAdapter) {
        // Collects for as long as uiState keeps emitting, so the caller stops it by cancelling its
        // own coroutine.
        uiState.collect { adapter.submitList(it.notes) }
    }

    /** Pages from [load] once the student is known. */
    private suspend fun observePages(
        submit: suspend (PagingData<IncentiveDTO>) -> Unit,
        load: suspend (page: Int, perPage: Int) -> List<IncentiveDTO>,
    ) {
        // Suspends while studentId is still "", which is its value before the flows emit or when
        // neither the ward nor the rooms user has an id.
        studentId.first { it.isNotEmpty() }
        // Pages load 20 items each, and collectLatest cancels an unfinished submit when newer
        // PagingData arrives.
        Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) { IncentivesPagingSource(load) }.flow.collectLatest(submit)
    }
}
