package thread

import app.chat.ui.ThreadMapper
import common.BaseViewModel2
import messagesdata.MessagesThreadRepository
import rooms.GetRoomsUserUseCase

/**
 * The list of the user's chat threads.
 */
class RoomsUiState(
    private val messagesThreadRepository: MessagesThreadRepository,
    private val mapper: ThreadMapper,
    private val getRoomsUser: GetRoomsUserUseCase
) : BaseViewModel2()
