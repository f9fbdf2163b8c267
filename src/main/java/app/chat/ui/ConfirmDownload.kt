package app.chat.ui

import com.branelor.attachments.ui.models.AttachmentUI

/**
 * Asks the user to confirm downloading [attachment].
 */
data class ConfirmDownload(val attachment: AttachmentUI)
