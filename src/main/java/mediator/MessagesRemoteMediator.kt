package mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import chatmodel.ThreadWithItems
import java.io.IOException
import messagesdata.MessagesThreadRepository
import retrofit2.HttpException

/**
 * Fills the store with the user's threads a page at a time: a refresh loads the newest page,
 * scrolling to the end of the list the next.
 */
@OptIn(ExperimentalPagingApi::class)
class MessagesRemoteMediator(private val repository: MessagesThreadRepository) : RemoteMediator<Int, ThreadWithItems>() {

    /**
     * The last page loaded, 0 before any load. A refresh sets it back to 1.
     */
    private var page = 0

    override suspend fun load(loadType: LoadType, state: PagingState<Int, ThreadWithItems>): MediatorResult {
        // Page 1 is the newest, so nothing ever comes before it.
        if (loadType == LoadType.PREPEND) {
            return MediatorResult.Success(endOfPaginationReached = true)
        }
        return try {
            // A refresh restarts at page 1, and an append asks for the one after the last loaded:
            // after pages 1 and 2, the next append asks for 3.
            val next = if (loadType == LoadType.REFRESH) 1 else page + 1
            val end = repository.fetchThreads(next)
            // Advanced only after the fetch returned, so a failed page is asked for again.
            page = next
            MediatorResult.Success(endOfPaginationReached = end)
        } catch (e: IOException) {
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)
        }
    }
}
