/*
 * Feeds AttachmentUI items into a RecyclerView list. On each bind, a row's binding gets its
 * attachment, and two click targets are set up. These route through AttachmentClickListener and
 * the holder's adapter to [listener]. Item changes are diffed by DIFF_CALLBACK.
 */
package app.attachments2

import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentItemBinding
import com.branelor.attachments.ui.models.AttachmentUI
import countrycode.ui.AttachmentDiffCallback

class AttachmentAdapter(val listener: AttachmentListener) :
    ListAdapter<AttachmentUI, RecyclerView.ViewHolder>(
        DIFF_CALLBACK
    ) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder below, so the cast holds for all rows.
        val attachmentAdapterViewHolder = holder as AttachmentAdapterViewHolder
        val attachment = getItem(position)

        attachmentAdapterViewHolder.binding.attachment = attachment

        // Listeners are replaced on every bind, so a recycled row reports only the attachment it
        // now shows. Action 0 reaches onAttachmentClick, and any other value reaches
        // onSecondaryClick.
        attachmentAdapterViewHolder.binding.primaryView.setOnClickListener(
            AttachmentClickListener(
                adapter = attachmentAdapterViewHolder.adapter,
                attachment = attachment,
                action = 0,
            )
        )

        attachmentAdapterViewHolder.binding.secondaryView.setOnClickListener(
            AttachmentClickListener(
                adapter = attachmentAdapterViewHolder.adapter,
                attachment = attachment,
                action = 1,
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AttachmentAdapterViewHolder(
            adapter = this,
            binding = AttachmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    private companion object {
        private val DIFF_CALLBACK = AttachmentDiffCallback<AttachmentUI>(10)
    }
}
