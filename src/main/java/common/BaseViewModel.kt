package common

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * View model with one screen state [S], the actions [A] its screen sends to [onAction] and the
 * one-off effects [E] (navigation and the like) it sends back through [effects].
 */
abstract class BaseViewModel<S, A, E> : ViewModel() {

    /** Created on first use from [createInitialState]. */
    val mutableState: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    /**
     * A read-only view of mutableState; the first read also creates the initial state.
     */
    val uiState: StateFlow<S> get() = mutableState.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every collector has taken the effect. An
     * effect emitted while nothing collects is dropped.
     */
    private val mutableEffects = MutableSharedFlow<E>()
    val effects: SharedFlow<E> = mutableEffects.asSharedFlow()

    abstract fun createInitialState(): S

    abstract fun onAction(action: A)

    suspend fun emitEffect(effect: E) {
        mutableEffects.emit(effect)
    }
}
