/*
 * Handles toolbar and header clicks for several screens, with kind deciding how target is cast and
 * what happens. Kinds other than 2, 3 and 4 do nothing, and a target of the wrong type throws.
 */
package app.notifications.preferences

import adapters.StreamsAdapterCallback
import android.view.View
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment

// kind selects which click handler runs on target
public class ToolbarNavClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val fragment = target as StreamsFragment
                fragment.viewModel.onRefresh()
                // Each click registers one more pages-updated listener; none is removed here.
                fragment.adapter.addOnPagesUpdatedListener(StreamsAdapterCallback(7, fragment))
            }

            3 -> {
                val fragment = target as AnnouncementDetailFragment
                fragment.dismiss()
            }

            4 -> {
                (target as ExpandableAttachmentList).toggleExpanded()
            }
        }
    }
}
