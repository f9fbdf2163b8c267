package state

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * A view model that keeps one state [S] in [store] and changes it only through events: [send]
 * puts an event on [events], the one handler registered in [handlers] for the event's class
 * works out the new state, and [emit] stores it. Handlers run under [mutex], one at a time.
 */
abstract class StateHolder<S> : ViewModel() {

    /**
     * Called while store is initialised, during construction, before a subclass's own properties
     * are set; it must not read them.
     */
    abstract fun createInitialState(): S

    @JvmField
    val store = Store(createInitialState())

    @JvmField
    val mutex = Mutex()

    /**
     * The handler registered for each event class; one handler per class.
     */
    @JvmField
    val handlers = HashMap<Class<*>, Any>()

    /**
     * Every event sent; each handler collects the events of its own class.
     */
    @JvmField
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    fun send(event: Any) {
        // With 64 events already waiting, or with no collector, the event is dropped.
        events.tryEmit(event)
    }

    /**
     * Stores the state a handler worked out.
     */
    @Suppress("UNCHECKED_CAST")
    fun emit(state: Any?) {
        store.flow.value = state as S
    }

    class Store<S>(initialState: S) {
        @JvmField
        val flow = MutableStateFlow(initialState)
    }
}
