package base

import common.BaseViewModel2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * View model with one UI state [S], changed through [stateFlow], and the actions [A] its screen
 * sends to [onAction].
 */
abstract class BaseViewModel<S, A> : BaseViewModel2() {

    /** Created on first use from [createInitialState]. */
    val stateFlow: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    /**
     * A read-only view of the same flow, so screens cannot change the state.
     */
    val state: StateFlow<S> get() = stateFlow.asStateFlow()

    /** The state the screen starts with; by default the state [onRefresh] gives. */
    open fun createInitialState(): S = onRefresh()

    /**
     * Reloads the screen's data and gives the state to show meanwhile; by default the current
     * state. A view model overrides this or [createInitialState].
     */
    open fun onRefresh(): S = stateFlow.value

    /**
     * Subclasses handle each screen action here and change the state through stateFlow.
     */
    abstract fun onAction(action: A)
}
