package app.chat.ui

import kotlinx.coroutines.CoroutineScope
import messages.MessagesListViewModel

/** Opens the thread [chatThreadId] that the inbox was asked to show. */
class ChatThreadRefresh(
    private val viewModel: MessagesListViewModel,
    private val chatThreadId: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope goes unused; the thread opens in whichever coroutine calls this.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.openThread(chatThreadId)
    }
}
