package messagesdata

import androidx.paging.PagingSource
import chatmodel.MessageEntity
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * The messages of chat threads: the local store the thread screen pages from, kept in step with
 * the server. The Room store and the chat API behind it are not part of this build yet.
 */
interface MessagesThreadRepository {

    /** Reloads one thread of a class for the user; [translate] asks for translated messages. */
    fun refreshChatThread(classId: String, chatThreadId: String, userId: String, translate: Boolean)

    /** Drops the stored messages of the thread. */
    fun clearThread(chatThreadId: String)

    /** Stores the message translated into [language]. */
    suspend fun translateMessage(messageId: String, language: String)

    /** The stored messages of the selected thread, newest first. */
    fun getMessagesPagingSource(): PagingSource<Int, MessageEntity>

    /** The attachments of the selected thread's messages, newest first. */
    fun getAttachmentsPagingSource(): PagingSource<Int, AttachmentUI>

    /**
     * Loads the thread's messages from the server into the store; messages read up to
     * [lastMessageReadAt] count as read, [language] (null: none) is the translation asked for.
     */
    suspend fun fetchMessages(chatThreadId: String, lastMessageReadAt: Long, language: String?)

    suspend fun sendMessage(chatThreadId: String, text: String)

    /** Starts a thread with the draft's recipients, [text] being its first message. */
    suspend fun createChatThread(text: String)

    /** Brings the stored threads in step with the server, in the background worker. */
    suspend fun syncMessages()
}
