package app.announcements

import android.view.View
import app.databinding.ItemAnnouncementBinding
import com.branelor.notification.center.ui.models.AnnouncementItemUI
import com.branelor.notification.center.ui.models.WardUI

/**
 * A tap on a notification-center announcement: the announcement role of the merged
 * app.ui.attachments.AttachmentClickListener (kind 2), whose other roles wait for the attachment
 * viewer and the contacts screen. [wardCount] is both the plural quantity and, minus one, the
 * "others" count.
 */
class AnnouncementClickListener(
    private val announcement: AnnouncementItemUI,
    private val holder: AnnouncementViewHolder,
    private val wardCount: Int,
    private val binding: ItemAnnouncementBinding,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // With no wards, the first name is null and an empty ward id is passed on.
        val ward: WardUI? = announcement.wards.firstOrNull()
        val quantityString = holder.itemView.resources.getQuantityString(2131886083, wardCount, ward?.firstName, wardCount - 1)
        binding.viewModel?.setSelectedWard(quantityString, ward?.userId ?: "")
        binding.viewModel?.selectAnnouncement(announcement.id)

        // The position can be stale or no longer present, so a missing item skips the seen update.
        val position = holder.bindingAdapterPosition
        val item = holder.adapter.peek(position)
        if (item != null) {
            item.seen = true
            // Passing the item as payload lets the adapter apply a partial rebind.
            holder.adapter.notifyItemChanged(position, item)
        }
    }
}
