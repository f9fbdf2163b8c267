/*
 * Shows a thread's files as a plain list, not a paged one, using the row layout, holder and DIFF
 * of AttachmentsAdapter. A tap on a row opens its preview and the download button downloads it,
 * both through the listener.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.attachments2.AttachmentListener
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R

/** A thread's files on its info screen: a tap previews one, its button downloads it. */
class FileAdapter(private val listener: AttachmentListener) :
    ListAdapter<AttachmentUI, AttachmentsAdapter.AttachmentViewHolder>(AttachmentsAdapter.DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AttachmentsAdapter.AttachmentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_thread_attachment, parent, false))
            .apply { options.visibility = View.GONE }

    override fun onBindViewHolder(holder: AttachmentsAdapter.AttachmentViewHolder, position: Int) {
        val attachment = getItem(position)
        holder.name.text = attachment.fileName
        holder.itemView.setOnClickListener { listener.openAttachmentPreview(attachment) }
        holder.download.setOnClickListener { listener.onAttachmentDownload(attachment) }
    }
}
