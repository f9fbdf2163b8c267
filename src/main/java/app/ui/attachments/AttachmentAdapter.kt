/*
 * Shows a list of attachments in a RecyclerView, inflating one data-bound row per item and setting
 * its name, descriptions and click handling. Link items with an empty file name start loadLinkItem
 * on a scope owned by the adapter that runs on the IO dispatcher. Clicks go through
 * AttachmentClickListener, which either calls onAttachmentClick or opens the attachment viewer.
 */
package app.ui.attachments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.databinding.ItemAttachmentBinding
import com.branelor.attachments.ui.models.AttachmentType
import com.branelor.attachments.ui.models.AttachmentUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AttachmentAdapter : RecyclerView.Adapter<AttachmentViewHolder>() {

    /**
     * A plain property, so assigning a new list does not by itself notify the adapter.
     */
    var attachments: List<AttachmentUI> = emptyList()

    /**
     * A SupervisorJob keeps one failed load from cancelling the others. Cancelling it stops every
     * coroutine launched on adapterScope.
     */
    val diffScope = SupervisorJob()
    val adapterScope = CoroutineScope(Dispatchers.IO + diffScope)

    var onAttachmentClick: ((AttachmentUI) -> Unit)? = null

    override fun getItemCount(): Int = attachments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val binding = ItemAttachmentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return AttachmentViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        val item = attachments[position]
        holder.binding.ui = item

        holder.binding.icon.contentDescription = item.mimeType
        holder.binding.fileName.contentDescription = item.fileName
        holder.binding.fileName.text = item.fileName

        val isUnnamedLink = item.attachmentType == AttachmentType.LINK &&
                item.fileName.isEmpty() &&
                !item.fileName.contains("https://drive.google.com")

        if (isUnnamedLink) {
            holder.adapter.adapterScope.launch { loadLinkItem(holder, item) }
        }

        // The listener captures the position as of this bind, and the viewer opens at that index.
        holder.binding.root.setOnClickListener(
            AttachmentClickListener(holder.adapter, item, holder, position)
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Once the job is cancelled, later launches on adapterScope start already cancelled, so
        // loads do not run if the adapter is attached again.
        diffScope.cancel()
    }
}
