/*
 * Renders a list of attachments, each row showing the file name, a size in KB or MB, an icon
 * chosen from the MIME type, and a remove button. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder fills it from the item at that position. Removal is delegated: a click hands
 * the item and sourceType to the view model.
 */
package app.attachments.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.R
import com.branelor.attachments.ui.models.AttachmentUI
import compat.DrawableResolver
import countrycode.ui.AttachmentDiffCallback
import databinding.ListItemAttachmentBinding
import com.branelor.attachments.ui.models.AttachmentFileType
import recyclerview.RecyclerListAdapter
import viewmodel.AttachmentViewModel

/**
 * sourceType is fixed per adapter and sent with every removal request.
 */
class AttachmentAdapter(
    private val viewModel: AttachmentViewModel,
    private val sourceType: Int
) : RecyclerListAdapter<AttachmentUI, AttachmentViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {

        val currentItem = getItem(position)
        val currentSourceType = sourceType
        holder.binding.attachmentFileNameTextView.text = currentItem.fileName
        holder.binding.attachmentFileSizeTextView.text =
            run {
                // Both divisions truncate. For example, 1,572,864 bytes gives 1536 KB, which is
                // not below 1024, so the row shows 1 MB. Under 1024 bytes shows 0 KB.
                val sizeInKb =
                    holder.adapter.run { currentItem.fileSize.toLong() } / 1024
                if (sizeInKb < 1024) "${sizeInKb} KB" else "${sizeInKb / 1024} MB"
            }
        // Each bind replaces the listener, so a recycled row removes only its current item.
        holder.binding.removeAttachmentImageView.setOnClickListener {
            viewModel.removeAttachments(
                currentItem, currentSourceType
            )
        }
        // IMAGE, DOC and PDF get their own icons, and any other type falls through to the generic
        // extension icon.
        if (run { AttachmentFileType.run { currentItem.mimeType.toAttachmentFileType() } } == AttachmentFileType.IMAGE) {
            holder.binding.attachmentFileTypeImageView.setImageDrawable(
                DrawableResolver.getDrawable(holder.binding.root.context, R.drawable.ic_image_attachment_24)
            )
        } else if (run { AttachmentFileType.run { currentItem.mimeType.toAttachmentFileType() } } == AttachmentFileType.DOC) {
            holder.binding.attachmentFileTypeImageView.setImageDrawable(
                DrawableResolver.getDrawable(holder.binding.root.context, R.drawable.ic_doc_attachment_24)
            )
        } else if (run { AttachmentFileType.run { currentItem.mimeType.toAttachmentFileType() } } == AttachmentFileType.PDF) {
            holder.binding.attachmentFileTypeImageView.setImageDrawable(
                DrawableResolver.getDrawable(holder.binding.root.context, R.drawable.ic_pdf_attachment_24)
            )
        } else {
            holder.binding.attachmentFileTypeImageView.setImageDrawable(
                DrawableResolver.getDrawable(holder.binding.root.context, R.drawable.ic_extension_attachment_24)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val from = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches row views itself.
        val binding = ListItemAttachmentBinding.inflate(from, parent, false)
        // onBindViewHolder reads this adapter back through holder.adapter.
        return AttachmentViewHolder(this, binding)
    }

    companion object {
        private val DIFF_CALLBACK = AttachmentDiffCallback<AttachmentUI>(25)
    }

}
