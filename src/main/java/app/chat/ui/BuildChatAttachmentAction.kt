package app.chat.ui

/**
 * Opens the attachment picker for the thread.
 */
object BuildChatAttachmentAction : ChatAction()
