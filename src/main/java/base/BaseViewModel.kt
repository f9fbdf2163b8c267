package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * View model with one UI state [S], changed through [stateFlow], and the actions [A] its screen
 * sends to [onAction].
 */
abstract class BaseViewModel<S, A> : ViewModel() {

    /** Created on first use from [createInitialState]. */
    val stateFlow: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    val state: StateFlow<S> get() = stateFlow.asStateFlow()

    abstract fun createInitialState(): S

    abstract fun onAction(action: A)
}
