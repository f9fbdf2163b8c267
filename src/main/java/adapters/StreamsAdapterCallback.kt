package adapters

import com.branelor.rooms.streams.ui.StreamsFragment

/**
 * Runs once when the adapter's pages next update, per [kind]; kind 7 scrolls the class stream back
 * to its first post.
 */
class StreamsAdapterCallback(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        val fragment = target as StreamsFragment
        // It removes itself first, so it runs only on the first page update after it is added.
        fragment.adapter.removeOnPagesUpdatedListener(this)
        fragment.binding.listView.scrollToPosition(0)
    }
}
