/*
 * Runs a StartedUpdatesBlock for the fragment each time it reaches STARTED, and cancels the block
 * when the lifecycle falls below that state.
 */
package app.streams

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.rooms.streams.ui.StreamsFragment

class StartedUpdatesCollector(private val fragment: StreamsFragment) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, StartedUpdatesBlock(fragment))
    }
}
