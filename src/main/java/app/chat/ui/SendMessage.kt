/*
 * Carries the raw text the chat screen should send as a message.
 */
package app.chat.ui

data class SendMessage(val message: String) : ChatAction()
