package app.chat.ui

/**
 * Opens the reply to the message [messageId] of the thread [threadId].
 */
data class NavigateToReply(val threadId: String, val messageId: String)
