package collectors

import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes a flow's values for a screen, per [kind]; kind 15: whether the class stream offers its
 * posts in translation.
 */
class CollectorAdapter(val kind: Int, val target: Any) : FlowCollector<Boolean> {
    /**
     * target must be a StreamsFragment, or the first value fails with ClassCastException.
     */
    override suspend fun emit(value: Boolean) {
        (target as StreamsFragment).adapter.translatable = value
    }
}
