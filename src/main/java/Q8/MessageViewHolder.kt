/*
 * Holds one message row's binding and the adapter that owns it, so the row can forward clicks
 * through that adapter.
 */
package Q8

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemMessageBinding

internal class MessageViewHolder(
    val adapter: MessageListAdapter,
    val binding: ItemMessageBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
