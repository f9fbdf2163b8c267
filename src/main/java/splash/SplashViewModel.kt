package splash

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The splash screen's view model; it keeps the screen's saved state.
 */
class SplashViewModel(
    val savedStateHandle: SavedStateHandle
) : ViewModel()
