package app.chat.ui

/**
 * Opens the list of [rooms].
 */
data class OpenRooms(val rooms: List<RoomUI>)
