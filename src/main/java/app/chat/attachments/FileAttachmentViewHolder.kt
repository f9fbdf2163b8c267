/*
 * Binds one file row. It sets the binding's attachment and file name, hides the timestamp, and
 * wires the options and container click listeners. On the END side it tints the card and hides the
 * options button. The flag icon shows only when the message is flagged and the flag is visible to
 * the current user.
 */
package app.chat.attachments

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.attachments.FileAttachmentBinding
import attachments.AttachmentClickListener
import com.branelor.attachments.ui.models.AttachmentUI

class FileAttachmentViewHolder(
    val adapter: AttachmentsAdapter,
    val binding: FileAttachmentBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object { const val DEFAULT_INDEX = 0 }

    fun bind(attachment: AttachmentUI) =
        binding.run {
            this.attachment = attachment
            // Type 0 hides the timestamp only.
            FileVisibilityRunnable(this@FileAttachmentViewHolder, 0).run()
            fileNameText.setText(attachment.fileName)
            optionsButton.setOnClickListener(AttachmentOptionsListener(adapter, attachment, 1))

            // GONE here overrides the options listener set just above, so END rows never offer
            // options.
            if (adapter.gravity == AttachmentGravity.END) {
                attachmentCard.setCardBackgroundColor(ContextCompat.getColor(root.context, R.color.colorPrimary))
                optionsButton.setVisibility(View.GONE)
            }

            attachmentContainer.setOnClickListener(AttachmentClickListener(6, adapter, this@FileAttachmentViewHolder))

            ivFlaggedIcon.setVisibility(
                if (adapter.message.isFlagged &&
                    adapter.message.flagDetails.isFlagVisible(adapter.viewModel.roomsUser.user.value.id)
                ) View.VISIBLE else View.GONE
            )
        }
}
