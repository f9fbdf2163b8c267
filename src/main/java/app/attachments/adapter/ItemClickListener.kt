package app.attachments.adapter

import actions.AttachmentAction
import android.view.View
import announcements.AnnouncementDetail
import app.R
import com.branelor.attachments.ui.models.AttachmentUI
import editor.AttachmentActions
import ui.BindingViewHolder
import utils.showDialog

class ItemClickListener(
    val target: BindingViewHolder,
    val data: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Type 0 expects a DetailViewHolder with an AnnouncementDetail; any other type expects
        // AttachmentActions with an AttachmentUI, and a mismatch throws ClassCastException.
        if (type == 0) {
            // Toggles the expanded state of the detail item and updates its label
            (target as DetailViewHolder).apply {
                val item = data as AnnouncementDetail
                binding.notesView.toggle()
                binding.descriptionView.toggle()
                // The label is read after toggle(), so it shows the action for the new state.
                val string = z.context.getString(R.string.show_more)
                    .takeIf { !binding.descriptionView.isExpanded }
                    ?: z.context.getString(R.string.show_less)
                binding.countView.text = string
                // The attachment block is toggled only when there are attachments, as it stays
                // hidden otherwise.
                if (item.attachments.isNotEmpty()) {
                    binding.attachments.toggle()
                }
            }
        } else {
            (target as AttachmentActions).apply {
                val attachment = data as AttachmentUI
                showDialog(view.context, 2132017202, 2132017330, AttachmentAction(15, this, attachment))
            }
        }
    }

}
