package shared

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import resource.PostUpdateAction
import resource.Resource

/**
 * View model shared by MainActivity and its screens: the items clicked in a screen, for the
 * activity to react to. A click is delivered once, to the collectors present at that moment.
 */
@HiltViewModel
class SharedViewModel @Inject constructor() : ViewModel() {

    /**
     * One buffered slot lets tryEmit succeed from a click handler; a click with no collector, or
     * while the slot is full, is dropped.
     */
    private val clicks = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val itemClicks: SharedFlow<Any> = clicks.asSharedFlow()

    /**
     * What last came of the terms of use: accepted (true), declined (false), or a failed request.
     */
    val termsOfUseEvent = MutableStateFlow<Resource<Boolean>?>(null)

    /**
     * Whether the user accepted the terms of use.
     */
    val accepted = MutableStateFlow(false)

    /** True while the main screen shows its progress bar. */
    @JvmField
    val visibleFlow = MutableStateFlow(false)

    fun setVisible(visible: Boolean) {
        visibleFlow.value = visible
    }

    /**
     * The state flow keeps the latest result, so a screen that collects later still sees it.
     */
    fun onTermsOfUseEvent(event: Resource<Boolean>) {
        termsOfUseEvent.value = event
        // Once the acceptance is recorded the app starts.
        if (event is PostUpdateAction && event.data == true) startEvents.tryEmit(Unit)
    }

    /** Asks the activity to start: to load its section and open it. */
    val startEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun setAccepted(accepted: Boolean) {
        this.accepted.value = accepted
    }

    /** Hands [item], clicked in a screen, to the activity. */
    fun onItemClick(item: Any) {
        // Returns false, dropping the item, when the buffer is full.
        clicks.tryEmit(item)
    }

    /** Whether the rooms' badge is to show: true while the rooms are the current view. */
    val roomsBadgeVisible = MutableStateFlow(false)

    fun setRoomsBadgeVisible(visible: Boolean) {
        roomsBadgeVisible.value = visible
    }
}
