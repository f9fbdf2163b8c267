package app.chat.ui

/**
 * Opens the rooms the thread can be sent to.
 */
object SetupRoomsDataAction : ChatAction()
