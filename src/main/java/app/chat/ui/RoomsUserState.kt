package app.chat.ui

import kotlinx.coroutines.flow.StateFlow
import rooms.RoomsUser

/** The signed-in user as the thread screen reads it: an empty user until the profile is in. */
class RoomsUserState(val user: StateFlow<RoomsUser>) {

    /** The same [user], as the thread lookups read it. */
    val userState: StateFlow<RoomsUser> get() = user

    /** The same [user], as the participants filter reads it. */
    val currentUser: StateFlow<RoomsUser> get() = user
}
