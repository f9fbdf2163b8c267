package app.streams

import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Redraws a post of the stream when its translation arrives or is shown or hidden.
 */
class StartedUpdatesBlock(private val fragment: StreamsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs until the scope is cancelled; only PostUpdateAction redraws.
        fragment.viewModel.postEvents.collect { event ->
            if (event is PostUpdateAction) {
                // A post missing from the loaded items gives -1 and no redraw.
                val index = fragment.adapter.snapshot().indexOf(event.post)
                if (index >= 0) fragment.adapter.notifyItemChanged(index)
            }
        }
    }
}
