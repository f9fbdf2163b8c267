package app.attachments2

import X1.A0_2
import app.attachments.AttachmentCardBinding

/**
 * Keeps the adapter and binding so click listeners can reach the adapter's listener.
 */
class AttachmentCardViewHolder(
    val adapter: AttachmentCardAdapter,
    val binding: AttachmentCardBinding
) :
    A0_2(binding.D)
