package app.chat.ui

/**
 * Starts a reply to the message [messageId].
 */
data class SendReplyMessageAction(val messageId: String) : ChatAction()
