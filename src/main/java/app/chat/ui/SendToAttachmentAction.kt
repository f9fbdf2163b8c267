package app.chat.ui

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * Opens the thread's attachments at [attachment].
 */
data class SendToAttachmentAction(val attachment: AttachmentUI) : ChatAction()
