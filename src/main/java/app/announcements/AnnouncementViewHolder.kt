/*
 * Holds one announcement row's binding and a link back to its adapter. Every row uses view type 0.
 */
package app.announcements

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAnnouncementBinding

class AnnouncementViewHolder(
    val adapter: AnnouncementAdapter,
    val binding: ItemAnnouncementBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

}
