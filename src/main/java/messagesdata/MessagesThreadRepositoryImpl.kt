/*
 * Keeps the chat database in step with the server: calls go through [api], answers are mapped to
 * entities and written through [dao], and screens page from the dao's sources. Each network and
 * database step runs on the IO dispatcher via io(). A failed response becomes an HttpException
 * through bodyOrThrow, unless the call is wrapped in runCatching. A message being sent is first
 * stored locally as SENDING under a database row id, and post() then marks that row SENT or
 * FAILED.
 */
package messagesdata

import androidx.paging.PagingSource
import androidx.paging.PagingState
import chatdao.MessagesDao
import chatentity.ChatThreadEntity
import chatmodel.FlagDetails
import chatmodel.FlagReporter
import chatmodel.MessageCreator
import chatmodel.MessageEntity
import chatmodel.MessageWithDetails
import chatmodel.ParticipantChatThreadCrossRef
import chatmodel.ThreadWithItems
import com.branelor.attachments.ui.models.AttachmentFileType
import com.branelor.attachments.ui.models.AttachmentUI
import core.DataResource
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.DraftUI
import retrofit2.HttpException
import retrofit2.Response
import rooms.GetRoomsUserUseCase

/**
 * The chat store kept in step with the server through [api]; database work runs on the IO
 * dispatcher.
 */
class MessagesThreadRepositoryImpl(
    private val api: ChatApi,
    private val dao: MessagesDao,
    private val scope: CoroutineScope,
    private val getRoomsUser: GetRoomsUserUseCase
) : MessagesThreadRepository {

    /**
     * Held in memory only; createChatThread sends these ids as participant_ids.
     */
    override var draftRecipients: List<String> = emptyList()

    override val localDataSource = ChatLocalDataSource(dao)

    override fun refreshChatThread(classId: String, chatThreadId: String, userId: String, translate: Boolean) {
        // Runs on [scope] without waiting, and runCatching swallows any error, so the caller gets
        // no result. Only the first message page is reloaded, with no translation.
        scope.launch(Dispatchers.IO) { runCatching { fetchMessages(chatThreadId, 1, null) } }
    }

    override fun clearThread(chatThreadId: String) {
        // Launched on [scope], so the delete may finish after this returns.
        scope.launch(Dispatchers.IO) { dao.deleteSentMessages(chatThreadId) }
    }

    override suspend fun translateMessage(messageId: String, language: String?) = io {
        // A null language makes no request and leaves translated null, which clears the stored
        // translation.
        val translated = language?.let { api.translate(messageId, mapOf("language" to it)).bodyOrThrow().translatedContent }
        dao.updateTranslation(messageId, translated, language)
    }

    override fun getThreadsPagingSource(): PagingSource<Int, ThreadWithItems> = dao.threadsPagingSource()

    override suspend fun fetchThreads(page: Int): Boolean = io {
        val body = api.getThreads(page).bodyOrThrow()
        // Pairs each participant with its thread id. For example, thread A with two people and
        // thread B with one give three pairs, so three creator rows and three cross refs; a user
        // in two threads appears twice among the creators.
        val participants = body.items.flatMap { thread -> thread.participants.orEmpty().map { thread.id to it } }
        dao.insertThreads(
            body.items.map {
                // An unread count of 3 gives unreadMessages true, and a null count becomes 0 and
                // false. A missing read time becomes 0, and a null translate_messages leaves the
                // banner off.
                ChatThreadEntity(
                    chatThreadId = it.id, title = it.title, lastMessageContent = it.lastMessageContent,
                    lastMessageSendAt = it.lastMessageSendAt, unreadMessages = (it.unreadMessagesCount ?: 0) > 0,
                    unreadMessagesCount = it.unreadMessagesCount ?: 0, totalParticipants = it.participants.orEmpty().size,
                    lastMessageReadAt = it.lastMessageReadAt ?: 0, showTranslateBanner = it.translateMessages == true
                )
            },
            participants.map { (_, p) -> MessageCreator(p.id, p.firstName, p.lastName, p.role) },
            participants.map { (threadId, p) -> ParticipantChatThreadCrossRef(threadId, p.id) }
        )
        body.nextPage == null
    }

    override suspend fun getThread(chatThreadId: String): ThreadWithItems? = io { dao.getThread(chatThreadId) }

    override fun getMessagesPagingSource(chatThreadId: String): PagingSource<Int, MessageWithDetails> =
        dao.messagesPagingSource(chatThreadId)

    /**
     * Not backed by the database: every load asks the server.
     */
    override fun getAttachmentsPagingSource(chatThreadId: String): PagingSource<Int, AttachmentUI> = object : PagingSource<Int, AttachmentUI>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AttachmentUI> {
            // Paging's first load has no key, so it starts at page 1.
            val page = params.key ?: 1
            // A failure becomes LoadResult.Error instead of a thrown exception, so Paging can show
            // an error state.
            val body = runCatching { io { api.getAttachments(chatThreadId, page).bodyOrThrow() } }.getOrElse { return LoadResult.Error(it) }
            // prevKey is page - 1 only when that is positive: page 1 has none and page 3 points to
            // 2. nextKey is the server's next_page, which is null at the end.
            return LoadResult.Page(body.items.map { it.toUI() }, (page - 1).takeIf { it > 0 }, body.nextPage)
        }
        // With no refresh key, a refresh starts again from page 1.
        override fun getRefreshKey(state: PagingState<Int, AttachmentUI>): Int? = null
    }

    override suspend fun getThreadFiles(chatThreadId: String): List<AttachmentUI> = io {
        // Only the first page is read.
        api.getAttachments(chatThreadId, 1).bodyOrThrow().items.map { it.toUI() }
    }

    override suspend fun downloadAttachment(url: String): ByteArray? =
        io { runCatching { api.download(url).takeIf { it.isSuccessful }?.body()?.bytes() }.getOrNull() }

    override suspend fun areStudentsMuted(chatThreadId: String): Boolean =
        io { api.getSettings(chatThreadId).bodyOrThrow().studentsMuted }

    override suspend fun setStudentsMuted(chatThreadId: String, muted: Boolean) {
        // The answer body is read only so that a failure throws.
        io { api.setSettings(chatThreadId, ThreadSettingsDTO(muted)).bodyOrThrow() }
    }

    override suspend fun fetchMessages(chatThreadId: String, page: Int, language: String?): Boolean = io {
        val body = api.getMessages(chatThreadId, page, language).bodyOrThrow()
        // A refresh replaces the sent messages; translations already made are kept per message.
        val translated = dao.getTranslatedMessages(chatThreadId).mapNotNull { it.message }.associateBy { it.messageId }
        // The translation map is read before this delete; read after it, the map would miss these
        // messages.
        if (page == 1) dao.deleteSentMessages(chatThreadId)
        dao.insertMessages(body.items.map { dto ->
            dto.toEntity().let { it.copy(translatedContent = translated[it.messageId]?.translatedContent ?: it.translatedContent, translatedLanguage = translated[it.messageId]?.translatedLanguage ?: it.translatedLanguage) }
        })
        body.nextPage == null
    }

    override suspend fun sendMessage(chatThreadId: String, text: String, attachments: List<AttachmentUI>) {
        // Null when the user can't be loaded, and the message is then stored without a creator.
        val userId = getRoomsUser().getOrNull()?.id
        // Stored before posting so the list shows it at once; the returned row id is what post()
        // updates later.
        val id = io {
            dao.insertMessage(MessageEntity(chatThreadId = chatThreadId, content = text, createdAt = Instant.now().toString(), attachments = attachments, status = MessageEntity.SENDING, createdBy = userId))
        }
        post(id, chatThreadId, text, attachments)
    }

    override suspend fun resendMessage(id: Long) {
        // Returns quietly when the row no longer exists.
        val message = io { dao.getMessage(id) }?.message ?: return
        // The status goes back to SENDING and the original creation time is kept.
        io { dao.updateStatus(id, MessageEntity.SENDING, null, message.createdAt) }
        // Null fields are sent as empty values.
        post(id, message.chatThreadId.orEmpty(), message.content.orEmpty(), message.attachments.orEmpty())
    }

    private suspend fun post(id: Long, chatThreadId: String, text: String, attachments: List<AttachmentUI>) = io {
        // Attachments split on type: one file plus one link send attachment_ids [fileId] and links
        // [url]. Any failure, thrown or an HTTP error, gives null.
        val sent = runCatching { api.sendMessage(chatThreadId, mapOf("content" to text, "attachment_ids" to attachments.filter { it.mimeType != LINK }.map { it.id }, "links" to attachments.filter { it.mimeType == LINK }.map { it.url })).bodyOrThrow() }.getOrNull()
        if (sent == null) {
            // There is no server id, so the failed row is dated now.
            dao.updateStatus(id, MessageEntity.FAILED, null, Instant.now().toString())
        } else {
            // The server's id and time replace the local ones.
            dao.updateStatus(id, MessageEntity.SENT, sent.id, sent.createdAt)
        }
    }

    override suspend fun deleteMessage(messageId: String?, id: Long) = io {
        // A message with a null id was never sent and exists only locally. The server call comes
        // first, so if it throws, the local row stays.
        if (messageId != null) api.deleteMessage(messageId).bodyOrThrow()
        dao.deleteMessage(messageId, id)
    }

    override suspend fun createChatThread(text: String): String = io {
        val thread = api.createThread(CreateThreadDTO(draftRecipients, text)).bodyOrThrow()
        // The new thread and its first messages are stored before its id is returned, so opening
        // the thread finds it locally. A failure at any step throws.
        fetchThreads(1)
        fetchMessages(thread.id, 1, null)
        thread.id
    }

    override suspend fun searchRecipients(query: String): List<ParticipantDTO> = io { api.getRecipients(query).bodyOrThrow() }

    override fun recipients(threadId: String, languageId: String): Flow<DataResource<DraftUI>> = flow {
        val thread = getThread(threadId)
        // Emits exactly one value each time the flow is collected.
        emit(if (thread != null) DataResource.Success(DraftUI(thread.participants.map { it.userId })) else DataResource.Failure(NoSuchElementException(threadId)))
    }

    override suspend fun reportMessage(messageId: String, reason: String) = storeFlag(api.report(messageId, mapOf("reason" to reason)))

    override suspend fun resolveMessage(messageId: String, reason: String) = storeFlag(api.resolveFlag(messageId, mapOf("reason" to reason)))

    override suspend fun removeFlag(messageId: String) = storeFlag(api.removeFlag(messageId))

    private suspend fun storeFlag(response: Response<MessageDTO>) = io {
        val message = response.bodyOrThrow()
        // When the answer has no flag, flagged is cleared and status, resolved time and reporter
        // become null.
        dao.updateFlag(message.id, message.flag != null, message.flag?.status, message.flag?.resolvedAt, message.flag?.reporterId)
    }

    /**
     * Stores page 1 of the threads, then asks for page 1 again to list its ids for fetchMessages.
     * The first failure stops the sync with its exception.
     */
    override suspend fun syncMessages() {
        fetchThreads(1)
        // The newest messages of those threads come in too.
        io { api.getThreads(1).bodyOrThrow() }.items.forEach { fetchMessages(it.id, 1, null) }
    }

    /**
     * Only the flag's status, resolved time, reason and reporter id are carried over; the other
     * flag and reporter fields stay null.
     */
    private fun MessageDTO.toEntity() = MessageEntity(
        messageId = id, chatThreadId = chatThreadId, content = content, createdAt = createdAt, createdBy = createdBy,
        attachments = attachments?.map { it.toUI() },
        flagged = flag != null, translatedContent = translatedContent, translatedLanguage = language,
        flagDetails = flag?.let { FlagDetails(it.status, null, it.resolvedAt, it.reason, FlagReporter(null, null, null, null, it.reporterId)) }
    )

    /**
     * The file type is derived from the MIME type.
     */
    private fun AttachmentDTO.toUI() = AttachmentUI(id, url, fileName, mimeType, AttachmentFileType.fromMimeType(mimeType))

    /** The type of an attached link, which has no uploaded file. */
    private val LINK = "text/uri-list"

    /**
     * A successful answer with no body returns Unit in its place, which is what deleteMessage's
     * Response<Unit> relies on. Any non-2xx status throws HttpException.
     */
    private fun <T> Response<T>.bodyOrThrow(): T = if (isSuccessful) body() ?: Unit as T else throw HttpException(this)

    /**
     * Every repository step goes through here, so nested calls stay on the IO dispatcher.
     */
    private suspend fun <T> io(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
}
