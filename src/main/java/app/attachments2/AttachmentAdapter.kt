package app.attachments2

import X1.A0_2
import X1.T_2
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentItemBinding
import com.branelor.attachments.ui.models.AttachmentUI
import countrycode.ui.AttachmentDiffCallback

class AttachmentAdapter(val listener: AttachmentListener) :
    T_2<AttachmentUI, A0_2>(
        DIFF_CALLBACK
    ) {
    /**
     * Assumes every holder was made by j, so the cast cannot fail.
     */
    override fun h(holder: A0_2, position: Int) {
        val attachmentAdapterViewHolder = holder as AttachmentAdapterViewHolder
        val attachment = q(position) as AttachmentUI

        attachmentAdapterViewHolder.binding.attachment = attachment

        // New listeners are set on every bind so a recycled view always reports the attachment now
        // at its position.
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

    /**
     * Inflates without attaching to parent; RecyclerView adds the view itself.
     */
    override fun j(parent: RecyclerView, viewType: Int) =
        AttachmentAdapterViewHolder(
            adapter = this,
            binding = AttachmentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    private companion object {
        private val DIFF_CALLBACK = AttachmentDiffCallback(10)
    }
}
