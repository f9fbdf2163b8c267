package app.chat.ui

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * Asks to download an attachment; the download is confirmed first.
 */
data class DownloadAttachmentAction(val attachment: AttachmentUI) : ChatAction()
