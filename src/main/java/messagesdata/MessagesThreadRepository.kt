package messagesdata

import androidx.paging.PagingSource
import chatmodel.MessageWithDetails
import chatmodel.ThreadWithItems
import com.branelor.attachments.ui.models.AttachmentUI
import core.DataResource
import kotlinx.coroutines.flow.Flow
import model.DraftUI

/**
 * The user's chat threads and their messages: the local store the screens page from, kept in step
 * with the server.
 */
interface MessagesThreadRepository {

    /** Reloads one thread of a class for the user; [translate] asks for translated messages. */
    fun refreshChatThread(classId: String, chatThreadId: String, userId: String, translate: Boolean)

    /** Drops the stored messages of the thread that the server keeps. */
    fun clearThread(chatThreadId: String)

    /** Stores the message translated into [language]; a null [language] shows the original again. */
    suspend fun translateMessage(messageId: String, language: String?)

    /** The stored threads, newest first. */
    fun getThreadsPagingSource(): PagingSource<Int, ThreadWithItems>

    /** Loads page [page] of the user's threads into the store; true when it was the last. */
    suspend fun fetchThreads(page: Int): Boolean

    /**
     * Read from the store only, with no server call. It is null when the thread hasn't been
     * fetched yet, so callers may fetch page 1 and ask again.
     */
    suspend fun getThread(chatThreadId: String): ThreadWithItems?

    /** The stored messages of the thread, unsent and newest first. */
    fun getMessagesPagingSource(chatThreadId: String): PagingSource<Int, MessageWithDetails>

    /** The attachments of the thread's messages, newest first, a page at a time from the server. */
    fun getAttachmentsPagingSource(chatThreadId: String): PagingSource<Int, AttachmentUI>

    /** The first page of the thread's files, for its info screen. */
    suspend fun getThreadFiles(chatThreadId: String): List<AttachmentUI>

    /** The file at an attachment's [url]; null when it can't be had. */
    suspend fun downloadAttachment(url: String): ByteArray?

    suspend fun areStudentsMuted(chatThreadId: String): Boolean

    /**
     * The setting lives on the server, not in the store. It throws when the server refuses, so the
     * caller should keep the old state shown until it returns.
     */
    suspend fun setStudentsMuted(chatThreadId: String, muted: Boolean)

    /**
     * Loads page [page] of the thread's messages into the store, [language] (null: none) being the
     * translation asked for; true when it was the last page.
     */
    suspend fun fetchMessages(chatThreadId: String, page: Int, language: String?): Boolean

    /** Stores the message as sending, then as sent or failed by the server's answer. */
    suspend fun sendMessage(chatThreadId: String, text: String, attachments: List<AttachmentUI> = emptyList())

    /** Sends the failed message with local id [id] again. */
    suspend fun resendMessage(id: Long)

    /** Deletes the message, on the server too once it was sent. */
    suspend fun deleteMessage(messageId: String?, id: Long)

    /** The draft's recipients, by user id; a new thread is started with them. */
    var draftRecipients: List<String>

    /** Starts a thread with the draft's recipients, [text] being its first message; its id. */
    suspend fun createChatThread(text: String): String

    /**
     * Asked of the server on every call, with nothing stored. The answer comes back as the
     * server's records, and an error answer throws.
     */
    suspend fun searchRecipients(query: String): List<ParticipantDTO>

    /** A draft to the stored thread [threadId], addressed to its members, asked in [languageId]; a failure when it isn't stored. */
    fun recipients(threadId: String, languageId: String): Flow<DataResource<DraftUI>>

    /** Reports the message with [reason]. */
    suspend fun reportMessage(messageId: String, reason: String)

    /** Resolves the message's flag with [reason]. */
    suspend fun resolveMessage(messageId: String, reason: String)

    /** Takes back the flag the user put on the message. */
    suspend fun removeFlag(messageId: String)

    /** Brings the stored threads in step with the server, in the background worker. */
    suspend fun syncMessages()

    /** The threads' settings kept on this device. */
    val localDataSource: ChatLocalDataSource
}
