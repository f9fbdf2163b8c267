package app.chat.ui

/**
 * Opens the edit of the thread [threadId] again.
 */
data class RetryEdit(val threadId: String)
