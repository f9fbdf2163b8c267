package appdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import rooms.GetRoomsUserUseCase
import rooms.RoomsUser

/**
 * The app's shared data.
 */
class AppRepository(
    private val getRoomsUser: GetRoomsUserUseCase
) {
    /** The signed-in user's rooms profile, loaded on each collection; null when loading failed. */
    val roomsFlow: Flow<RoomsUser?> = flow { emit(getRoomsUser().getOrNull()) }
}
