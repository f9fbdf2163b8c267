package app.chat.attachments

import android.view.View
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * Opens the options of the bubble's [attachment]; [source] tells which button was tapped (0 audio,
 * 1 file, 2 image, 3 an own image).
 */
class AttachmentOptionsListener(
    private val adapter: AttachmentsAdapter,
    private val attachment: AttachmentUI,
    private val source: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // source is not read here. Every button opens the same options, always passing false.
        adapter.listener.showAttachmentOptions(adapter.message, attachment, false)
    }
}
