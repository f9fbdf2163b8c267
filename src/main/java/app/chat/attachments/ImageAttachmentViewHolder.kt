/*
 * Holds an image row's binding and its adapter; AttachmentsAdapter.onBindViewHolder fills the
 * views.
 */
package app.chat.attachments

import androidx.recyclerview.widget.RecyclerView
import app.attachments.ImageAttachmentBinding

class ImageAttachmentViewHolder(
    val adapter: AttachmentsAdapter,
    val binding: ImageAttachmentBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object { const val DEFAULT_INDEX = 0 }

}
