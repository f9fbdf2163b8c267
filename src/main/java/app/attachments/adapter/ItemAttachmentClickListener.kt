/*
 * Does the same forwarding for AnnouncementDetail posts: indexOf gives the position of the first
 * equal attachment, or -1 when none matches.
 */
package app.attachments.adapter

import announcements.AnnouncementDetail
import com.branelor.attachments.ui.models.AttachmentUI

class ItemAttachmentClickListener(
    private val item: AnnouncementDetail,
    private val adapter: AttachmentListAdapter
) : (AttachmentUI) -> Unit {
    override fun invoke(attachment: AttachmentUI) {
        val index = item.attachments.indexOf(attachment)
        adapter.attachmentClick(item.attachments, index)
    }
}
