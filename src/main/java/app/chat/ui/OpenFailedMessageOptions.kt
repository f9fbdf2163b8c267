/*
 * Carries a message that failed to send, so its options can open.
 */
package app.chat.ui

import com.branelor.chat.ui.models.MessageUI

data class OpenFailedMessageOptions(val message: MessageUI) : ChatAction()
