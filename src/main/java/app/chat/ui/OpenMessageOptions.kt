package app.chat.ui

import com.branelor.chat.ui.models.MessageUI

/**
 * Carries a sent message, to open its options.
 */
data class OpenMessageOptions(val message: MessageUI) : ChatAction()
