package app.chat.ui

/** Asks for the details of the thread [messageId] names. */
data class ThreadDetailsRequest(val messageId: String)
