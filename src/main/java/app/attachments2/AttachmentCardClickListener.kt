/*
 * Forwards a card click to the adapter's listener for the attachment it was built with. Action 0
 * calls onAttachmentClick, and any other value calls onCardActionClick; the clicked view is
 * ignored.
 */
package app.attachments2

import android.view.View
import com.branelor.attachments.ui.models.AttachmentUI

class AttachmentCardClickListener(
    private val adapter: AttachmentCardAdapter,
    private val attachment: AttachmentUI,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> adapter.listener.onAttachmentClick(attachment)
            else -> adapter.listener.onCardActionClick(attachment)
        }
    }
}
