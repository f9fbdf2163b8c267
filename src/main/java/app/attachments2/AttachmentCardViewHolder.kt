/*
 * Holds one attachment card's binding and the card adapter whose listener its click handlers call.
 */
package app.attachments2

import androidx.recyclerview.widget.RecyclerView

import app.attachments.AttachmentCardBinding

class AttachmentCardViewHolder(
    val adapter: AttachmentCardAdapter,
    val binding: AttachmentCardBinding
) :
    RecyclerView.ViewHolder(binding.root)
