package app.dorsavio

import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import app.classes.remote.ClassesRepository
import common.BaseViewModel
import featureflags.FeatureFlags
import flags.FlagManager
import kotlinx.coroutines.flow.SharingStarted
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

/**
 * Holds the notes screen state; jobs read its repositories and use cases directly, so those stay
 * public.
 */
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

    val flagManager: FeatureFlags = flagManager

    /**
     * Recomputes whenever the rooms user, current ward or current class emits, but always yields
     * an empty string; Eagerly starts collecting at creation.
     */
    val studentId =
        combine(
            getRoomsUser.observe().map { it.getOrNull() },
            getCurrentWardUseCase.observe(),
            classesRepository.currentClass,
        ) { _, _, _ -> "" }
            .stateIn(viewModelScope, SharingStarted.Eagerly, "")

    override fun createInitialState(): DorsaVioState = DorsaVioState()

    override fun onAction(action: NoteAction) {
        // Only one note can be expanded: the target gets the requested flag and every other note
        // is collapsed.
        when (action) {
            is ToggleNoteFlag -> mutableState.update {
                val newNotes = it.notes.map { note ->
                    if (note.id == action.note.id) note.copy(isExpanded = action.note.isExpanded)
                    else note.copy(isExpanded = false)
                }
                // Builds from mutableState.value rather than the update lambda's argument, so a
                // concurrent change to other fields can be overwritten.
                mutableState.value.copy(
                    status = DorsaVioStatus.LOADED,
                    notes = newNotes
                )
            }

            is SendNoteMessage -> viewModelScope.launch { SendNoteMessageJob(this@DorsaVioViewModel, action.note, action.threadId).invoke() }
        }
    }

    /**
     * Each call launches a new job; calls made in quick succession are not deduplicated.
     */
    fun loadNotes() {
        viewModelScope.launch { LoadStudentNotesJob(this@DorsaVioViewModel).invoke() }
    }
}
