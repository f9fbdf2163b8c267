/*
 * Carries the message whose details the chat screen should show.
 */
package app.chat.ui

import com.branelor.chat.ui.models.MessageUI

data class MessageDetails(val message: MessageUI) : ChatAction()
