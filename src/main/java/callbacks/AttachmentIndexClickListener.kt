package callbacks

import android.view.View
import announcements.AnnouncementDetail
import announcements.AnnouncementDetailState
import app.attachments.adapter.AttachmentListAdapter

/**
 * Opens the attachment at [index] of a stream row's attachments, per [kind]: 2 an announcement,
 * 3 a classwork item.
 */
class AttachmentIndexClickListener(
    private val adapter: AttachmentListAdapter,
    private val item: Any,
    private val index: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind 2 needs an AnnouncementDetailState, any other kind an AnnouncementDetail; an item
        // of the wrong type throws a ClassCastException.
        val attachments = if (kind == 2) (item as AnnouncementDetailState).attachments else (item as AnnouncementDetail).attachments
        adapter.attachmentClick(attachments, index)
    }
}
