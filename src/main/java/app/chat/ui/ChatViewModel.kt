package app.chat.ui

/** The thread screen's view model, as the attachment bubbles know it. */
typealias ChatViewModel = MessagesThreadViewModel
