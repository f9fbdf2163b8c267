package app.attachments2

import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.models.MessageUI

/**
 * What the attachment rows and cards report. A tap on a card or row opens its preview, its action
 * removes it.
 */
interface AttachmentListener {
    /**
     * Every method defaults to doing nothing or to calling another method, so implementors
     * override only what they use.
     */
    fun onAttachmentDeleted(attachment: AttachmentUI) = Unit

    fun onAttachmentDownload(attachment: AttachmentUI) = Unit

    fun showAttachmentOptions(message: MessageUI, attachment: AttachmentUI, isSelectionMode: Boolean) = Unit

    fun openAttachmentPreview(attachment: AttachmentUI) = Unit

    /**
     * Default target of both onSecondaryClick and onCardActionClick, so overriding it changes
     * both.
     */
    fun onAttachmentRemoved(attachment: AttachmentUI) = Unit

    /** A list row's download button. */
    fun onDownloadAttachment(attachment: AttachmentUI) = onAttachmentDownload(attachment)

    /** A list row's options button. */
    fun onShowAttachmentOptions(attachment: AttachmentUI) = Unit

    fun onAttachmentSelectionChanged(attachment: AttachmentUI) = Unit

    fun onAttachmentFlagged(message: MessageUI, attachment: AttachmentUI, isFlagged: Boolean) = Unit

    /**
     * Overriding this stops taps from reaching openAttachmentPreview.
     */
    fun onAttachmentClick(attachment: AttachmentUI) = openAttachmentPreview(attachment)

    fun onSecondaryClick(attachment: AttachmentUI) = onAttachmentRemoved(attachment)

    fun onCardActionClick(attachment: AttachmentUI) = onAttachmentRemoved(attachment)

    /** The sender box shows attachments ready to send. */
    fun showMessageSendActions() = Unit
}
