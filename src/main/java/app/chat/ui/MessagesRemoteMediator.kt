package app.chat.ui

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import chatmodel.MessageWithDetails
import java.io.IOException
import messagesdata.MessagesThreadRepository
import retrofit2.HttpException

/**
 * Fills the store with the messages of the thread [chatThreadId] a page at a time: a refresh loads
 * the newest page, scrolling to the oldest loaded message the next. [translationLanguage] is null
 * when the thread is not translated.
 */
@OptIn(ExperimentalPagingApi::class)
class MessagesRemoteMediator(
    private val repository: MessagesThreadRepository,
    private val chatThreadId: String,
    private val lastMessageReadAt: Long,
    private val translationLanguage: String?
) : RemoteMediator<Int, MessageWithDetails>() {

    /**
     * The last page loaded; 0 before any load, so an append before a refresh asks for page 1.
     */
    private var page = 0

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, MessageWithDetails>
    ): MediatorResult {
        // Only a refresh brings newer messages, so prepend ends at once without a request.
        if (loadType == LoadType.PREPEND) {
            return MediatorResult.Success(endOfPaginationReached = true)
        }
        return try {
            // A refresh restarts at page 1; an append asks for the page after the last one, e.g. 3
            // after 2.
            val next = if (loadType == LoadType.REFRESH) 1 else page + 1
            val end = repository.fetchMessages(chatThreadId, next, translationLanguage)
            // Moved only once the fetch returns, so a failed fetch asks for the same page again.
            page = next
            MediatorResult.Success(endOfPaginationReached = end)
        } catch (e: IOException) {
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)
        }
    }
}
