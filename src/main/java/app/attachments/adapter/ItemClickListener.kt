package app.attachments.adapter

import android.view.View
import announcements.AnnouncementDetail
import app.R
import ui.BindingViewHolder

class ItemClickListener(
    val target: BindingViewHolder,
    val data: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Type 0 expects a DetailViewHolder with an AnnouncementDetail, and a mismatch throws
        // ClassCastException.
        if (type == 0) {
            // Toggles the expanded state of the detail item and updates its label
            (target as DetailViewHolder).apply {
                val item = data as AnnouncementDetail
                binding.notesView.toggle()
                binding.descriptionView.toggle()
                // The label is read after toggle(), so it shows the action for the new state.
                val string = itemView.context.getString(R.string.show_more)
                    .takeIf { !binding.descriptionView.isExpanded }
                    ?: itemView.context.getString(R.string.show_less)
                binding.countView.text = string
                // The attachment block is toggled only when there are attachments, as it stays
                // hidden otherwise.
                if (item.attachments.isNotEmpty()) {
                    binding.attachments.toggle()
                }
            }
        }
    }

}
