package app.chat.ui

/** Opens the info of the thread [threadId]. */
data class ShowThreadInfo(val threadId: String)

/** Asks for the info of the thread [threadId]. */
data class ThreadInfoRequest(val threadId: String)
