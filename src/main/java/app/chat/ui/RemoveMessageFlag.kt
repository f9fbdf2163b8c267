/*
 * Carries the message whose flag the chat screen should remove.
 */
package app.chat.ui

import com.branelor.chat.ui.models.MessageUI

data class RemoveMessageFlag(val message: MessageUI) : ChatAction()
