/*
 * Shows a paged list of attachment rows built from item_thread_attachment, each with its file
 * name, and passes a tap on the row, its download button or its options button to the listener
 * given at construction. Each row is bound from the item at its position. The shared DIFF treats
 * two items with the same id as the same attachment and redraws a row when any of its fields
 * differ.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachments2.AttachmentListener
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R

/** A thread's attachments, a page at a time: a tap opens one, its buttons download it or show its options. */
class AttachmentsAdapter(private val listener: AttachmentListener) :
    PagingDataAdapter<AttachmentUI, AttachmentsAdapter.AttachmentViewHolder>(DIFF) {

    /**
     * Holds the row's name text and its two buttons; FileAdapter uses this holder too.
     */
    class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvAttachmentName)
        val download: View = view.findViewById(R.id.btnDownload)
        val options: View = view.findViewById(R.id.btnOptions)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AttachmentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_thread_attachment, parent, false))

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        // A paged item is null while its page is only a placeholder; such a row keeps whatever it
        // showed before.
        val attachment = getItem(position) ?: return
        holder.name.text = attachment.fileName
        holder.itemView.setOnClickListener { listener.onAttachmentClick(attachment) }
        holder.download.setOnClickListener { listener.onDownloadAttachment(attachment) }
        holder.options.setOnClickListener { listener.onShowAttachmentOptions(attachment) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<AttachmentUI>() {
            override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem == newItem
        }
    }
}
