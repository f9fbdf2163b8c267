package shared

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * View model shared by MainActivity and its screens: the items clicked in a screen, for the
 * activity to react to. A click is delivered once, to the collectors present at that moment.
 */
@HiltViewModel
class ItemClickListener @Inject constructor() : ViewModel() {

    private val clicks = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val itemClicks: SharedFlow<Any> = clicks.asSharedFlow()
}
