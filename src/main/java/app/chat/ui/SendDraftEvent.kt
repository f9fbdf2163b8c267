package app.chat.ui

/** Tells the thread screen to open thread [threadId] with [initialMessage] in its sender box. */
data class SendDraftEvent(val threadId: String, val initialMessage: String)
