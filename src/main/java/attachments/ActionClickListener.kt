/*
 * Handles a tap on a stream row: kind 28 passes the post's id to the image group's view model;
 * every other kind flips expanded and redraws the post's row.
 */
package attachments

import android.view.View
import announcements.PendingPost
import app.attachments.adapter.AttachmentListAdapter
import app.attachments.adapter.ImageGroupViewHolder

/**
 * A click on a stream row, per [kind]: 27 and 29 expand or collapse the post, 28 opens it.
 */
class ActionClickListener(
    private val kind: Int,
    private val target: Any,
    private val item: PendingPost
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 28) {
            (target as ImageGroupViewHolder).adapter.viewModel.click(item.id())
            return
        }
        val adapter = target as AttachmentListAdapter
        // Posts of other types keep their state, but their row is still redrawn.
        when (item) {
            is announcements.AnnouncementDetailState -> item.expanded = !item.expanded
            is announcements.AnnouncementDetail -> item.expanded = !item.expanded
        }
        adapter.notifyItemChanged(adapter.snapshot().indexOf(item))
    }
}
