package app.notifications.preferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs [refresh] a given time after the last [schedule]; a newer schedule replaces a waiting one. */
class RefreshScheduler(private val scope: CoroutineScope, private val refresh: suspend () -> Unit) {
    private var pending: Job? = null

    fun schedule(delayMillis: Long) {
        // Cancelling the old job drops its refresh, even one that is already running.
        pending?.cancel()
        pending = scope.launch {
            // Example: schedule(500) at 0 ms and again at 300 ms runs refresh once, at 800 ms.
            delay(delayMillis)
            refresh()
        }
    }
}
