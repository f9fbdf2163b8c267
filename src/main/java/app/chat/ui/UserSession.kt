package app.chat.ui

import kotlinx.coroutines.flow.StateFlow
import rooms.RoomsUser

/** The signed-in user as the thread screen knows it. */
class UserSession(val currentUser: StateFlow<RoomsUser>)
