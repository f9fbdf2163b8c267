/*
 * Holds one attachment row's view binding plus its owning adapter, which the adapter's bind step
 * reads back.
 */
package app.attachments.ui

import databinding.ListItemAttachmentBinding
import recyclerview.RecyclerViewHolder

class AttachmentViewHolder(
    val adapter: AttachmentAdapter,
    val binding: ListItemAttachmentBinding
) : RecyclerViewHolder(binding.root) {

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
