/*
 * Holds one attachment row's binding and the adapter whose listener its click handlers call.
 */
package app.attachments2

import androidx.recyclerview.widget.RecyclerView

import app.attachments.AttachmentItemBinding

class AttachmentAdapterViewHolder(
    val adapter: AttachmentAdapter,
    val binding: AttachmentItemBinding
) :
    RecyclerView.ViewHolder(binding.root)
