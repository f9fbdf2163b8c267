package app.chat.ui

/** The thread has been looked up and set, and its messages are being loaded. */
object ThreadLoaded
