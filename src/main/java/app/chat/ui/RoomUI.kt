package app.chat.ui

/**
 * A room a thread can be sent to.
 */
class RoomUI
