package noop

import androidx.lifecycle.ViewModel

/**
 * A view model with no state of its own; only the view-model component creates it.
 */
class NoOpAction : ViewModel()
