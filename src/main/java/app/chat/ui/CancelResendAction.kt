package app.chat.ui

/**
 * Gives up resending the message [messageId], [replacement] taking its place.
 */
data class CancelResendAction(val messageId: String, val replacement: String) : ChatAction()
