/*
 * Holds an attachment row's binding and the adapter that created it, so click code can reach
 * adapter state.
 */
package app.ui.attachments

import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.databinding.ItemAttachmentBinding

class AttachmentViewHolder(
    val adapter: AttachmentAdapter,
    val binding: ItemAttachmentBinding,
) : RecyclerView.ViewHolder(binding.root) {
    var label: String = ""
}
