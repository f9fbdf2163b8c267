package app.chat.ui

/**
 * Closes the attachment sheet of the message [messageId], [replacement] taking its place.
 */
data class HideSSFeatureAttachmentBottomSheet(val messageId: String, val replacement: String)
