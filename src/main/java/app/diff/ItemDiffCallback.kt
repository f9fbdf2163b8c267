package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.branelor.notification.center.ui.models.AnnouncementItemUI

/** Compares list rows; kind 8 is the notification center's announcements, the same by id. */
class ItemDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) =
        if (oldItem is AnnouncementItemUI && newItem is AnnouncementItemUI) oldItem.id == newItem.id else oldItem == newItem

    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
