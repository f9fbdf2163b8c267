/*
 * Forwards a tapped attachment to the adapter's attachmentClick, passing the post's full
 * attachment list and the attachment's indexOf position, which is -1 when it is absent.
 */
package app.attachments.adapter

import announcements.AnnouncementDetailState
import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentClickListener(
    private val item: AnnouncementDetailState,
    private val adapter: AttachmentListAdapter
) : (AttachmentUI) -> Unit {
    override fun invoke(attachment: AttachmentUI) {
        val index = item.attachments.indexOf(attachment)
        adapter.attachmentClick(item.attachments, index)
    }
}
