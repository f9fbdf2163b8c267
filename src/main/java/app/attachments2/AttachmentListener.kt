package app.attachments2

import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.models.MessageUI

/**
 * What the attachment rows and cards report. A tap on a card or row opens its preview, its action
 * removes it.
 */
interface AttachmentListener {
    fun onAttachmentDeleted(attachment: AttachmentUI)

    fun onAttachmentDownload(attachment: AttachmentUI)

    fun showAttachmentOptions(message: MessageUI, attachment: AttachmentUI, isSelectionMode: Boolean)

    fun openAttachmentPreview(attachment: AttachmentUI)

    fun onAttachmentRemoved(attachment: AttachmentUI)

    fun onAttachmentClick(attachment: AttachmentUI) = openAttachmentPreview(attachment)

    fun onSecondaryClick(attachment: AttachmentUI) = onAttachmentRemoved(attachment)

    fun onCardActionClick(attachment: AttachmentUI) = onAttachmentRemoved(attachment)

    /** The sender box shows attachments ready to send. */
    fun showMessageSendActions() = Unit
}
