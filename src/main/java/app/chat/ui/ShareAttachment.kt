package app.chat.ui

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * Shares the address of [attachment] with another app.
 */
data class ShareAttachment(val attachment: AttachmentUI)
