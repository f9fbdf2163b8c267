package app.chat.ui

/**
 * Opens the attachment picker for the thread [threadId]; [messageId] is the message the
 * attachments go to, null for a new message.
 */
data class OpenChatAttachmentPicker(val threadId: String, val messageId: String?)
