/*
 * Collects translationState into a CollectorAdapter(15, fragment) only while the fragment is at
 * least STARTED, and restarts collection each time the fragment returns to that state.
 */
package app.streams

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import collectors.CollectorAdapter
import com.branelor.rooms.streams.ui.StreamsFragment

class LifecycleCollector(private val fragment: StreamsFragment) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.translationState.collect(CollectorAdapter(15, fragment))
        }
    }
}
