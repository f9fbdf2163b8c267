package app.chat.ui

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * Asks to cancel the download of an attachment.
 */
data class CancelAttachmentDownloadAction(val attachment: AttachmentUI) : ChatAction()
