package app.chat.ui

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import chatmodel.MessageEntity
import java.io.IOException
import messagesdata.MessagesThreadRepository
import retrofit2.HttpException

/**
 * Fills the store with the messages of the thread [chatThreadId] when the list refreshes; the
 * server sends the whole thread, so no further pages are loaded. [translationLanguage] is null
 * when the thread is not translated.
 */
@OptIn(ExperimentalPagingApi::class)
class MessagesRemoteMediator(
    private val repository: MessagesThreadRepository,
    private val chatThreadId: String,
    private val lastMessageReadAt: Long,
    private val translationLanguage: String?
) : RemoteMediator<Int, MessageEntity>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, MessageEntity>
    ): MediatorResult {
        if (loadType != LoadType.REFRESH) {
            return MediatorResult.Success(endOfPaginationReached = true)
        }
        return try {
            repository.fetchMessages(chatThreadId, lastMessageReadAt, translationLanguage)
            MediatorResult.Success(endOfPaginationReached = true)
        } catch (e: IOException) {
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)
        }
    }
}
