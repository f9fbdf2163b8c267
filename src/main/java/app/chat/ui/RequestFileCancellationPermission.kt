package app.chat.ui

/**
 * Asks the user to confirm cancelling the download of the attachment [attachmentId].
 */
data class RequestFileCancellationPermission(val attachmentId: String)
