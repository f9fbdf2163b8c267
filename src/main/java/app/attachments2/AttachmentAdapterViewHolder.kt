package app.attachments2

import X1.A0_2
import app.attachments.AttachmentItemBinding

/**
 * Keeps the adapter and binding so click listeners can reach the adapter's listener.
 */
class AttachmentAdapterViewHolder(
    val adapter: AttachmentAdapter,
    val binding: AttachmentItemBinding
) :
    A0_2(binding.D)
