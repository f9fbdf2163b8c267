package app.chat.ui

/**
 * Edits the thread again after a failed edit.
 */
object RetryEditAction : ChatAction()
