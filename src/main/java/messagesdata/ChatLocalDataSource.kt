package messagesdata

import chatdao.MessagesDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The threads' settings kept on this device, in the chat store.
 */
class ChatLocalDataSource(private val dao: MessagesDao) {

    /** Stores whether the thread mixes languages, so that its translate banner shows. */
    suspend fun setMultiLanguageEnabled(enabled: Boolean, chatThreadId: String) = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, so callers may call it from the main thread.
        dao.updateShowTranslateBanner(enabled, chatThreadId)
    }
}
