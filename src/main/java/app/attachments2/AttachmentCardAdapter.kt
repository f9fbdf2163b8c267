/*
 * Shows AttachmentUI items as cards in a RecyclerView. On each bind, the card is given a fixed
 * height and bound to its attachment. Its card and action views get click handlers that reach
 * [listener] through the holder's adapter. Changes are diffed by DIFF_CALLBACK.
 */
package app.attachments2

import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentCardBinding
import com.branelor.attachments.ui.models.AttachmentUI
import common.DimenUtils
import countrycode.ui.AttachmentDiffCallback

class AttachmentCardAdapter(val listener: AttachmentListener) : ListAdapter<AttachmentUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val attachmentAdapterViewHolder = holder as AttachmentCardViewHolder
        val attachment = getItem(position)

        // Lays the card out with zero width and a height of LAYOUT_HEIGHT pixels, which is 122 dp
        // converted for the screen.
        attachmentAdapterViewHolder.binding.cardView.layout(0, 0, 0, LAYOUT_HEIGHT)

        attachmentAdapterViewHolder.binding.attachment = attachment

        attachmentAdapterViewHolder.binding.cardView.setOnClickListener(
            AttachmentCardClickListener(
                adapter = attachmentAdapterViewHolder.adapter,
                attachment = attachment,
                action = 0
            )
        )

        // Action 0 above reaches onAttachmentClick, and action 1 here reaches onCardActionClick.
        attachmentAdapterViewHolder.binding.actionView.setOnClickListener(
            AttachmentCardClickListener(
                adapter = attachmentAdapterViewHolder.adapter,
                attachment = attachment,
                action = 1
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AttachmentCardViewHolder(
            adapter = this,
            binding = AttachmentCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    companion object {
        // Computed once, when the companion is first used.
        private val LAYOUT_HEIGHT = DimenUtils.dpToPx(122)
        private val DIFF_CALLBACK = AttachmentDiffCallback<AttachmentUI>(11)
    }
}
