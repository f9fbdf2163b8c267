/*
 * Declares the reads and writes the chat screens make on the four chat tables. A thread fetched
 * again replaces its stored row, because threads and participants are inserted with REPLACE. Local
 * messages are keyed by id and server messages by message_id, so each update or delete matches on
 * the column it knows.
 */
package chatdao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import chatentity.ChatThreadEntity
import chatmodel.MessageCreator
import chatmodel.MessageEntity
import chatmodel.MessageWithDetails
import chatmodel.ParticipantChatThreadCrossRef
import chatmodel.ThreadWithItems

/** The chat store: threads, their participants and messages. Its implementation is ChatDao. */
@Dao
interface MessagesDao {

    /**
     * Lists threads with the newest last message first. last_message_send_at is TEXT, so the order
     * follows string comparison of the stored values.
     */
    @Transaction
    @Query("SELECT * FROM chats ORDER BY last_message_send_at DESC")
    fun threadsPagingSource(): PagingSource<Int, ThreadWithItems>

    @Transaction
    @Query("SELECT * FROM chats WHERE chatThreadId = ?")
    fun getThread(chatThreadId: String): ThreadWithItems?

    @Transaction
    @Query("SELECT * FROM MessageEntity WHERE chat_thread_id == ? ORDER BY status ASC, created_at DESC ")
    fun messagesPagingSource(chatThreadId: String): PagingSource<Int, MessageWithDetails>

    @Transaction
    @Query("SELECT * FROM MessageEntity WHERE id = ?")
    fun getMessage(id: Long): MessageWithDetails?

    @Transaction
    @Query("SELECT * FROM MessageEntity WHERE chat_thread_id = ? AND translatedContent IS NOT NULL")
    fun getTranslatedMessages(chatThreadId: String): List<MessageWithDetails>

    /**
     * One call writes threads, participants and cross refs together. A participant shared by
     * several threads keeps a single row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertThreads(threads: List<ChatThreadEntity>, participants: List<MessageCreator>, refs: List<ParticipantChatThreadCrossRef>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessages(messages: List<MessageEntity>)

    /**
     * This insert has no conflict strategy, so it aborts on conflict. The returned Long is the new
     * local id, which updateStatus and deleteMessage take.
     */
    @Insert
    fun insertMessage(message: MessageEntity): Long

    /**
     * 2 is MessageEntity.SENT, so the thread's sending and failed messages stay.
     */
    @Query("DELETE FROM MessageEntity WHERE chat_thread_id = ? AND status = 2")
    fun deleteSentMessages(chatThreadId: String)

    @Query("UPDATE MessageEntity SET status = ?, message_id = ?, created_at = ? WHERE id = ?")
    fun updateStatus(id: Long, status: Int, messageId: String?, createdAt: String?)

    @Query("UPDATE MessageEntity SET translatedContent = ?, translatedLanguage = ? WHERE message_id = ?")
    fun updateTranslation(messageId: String, translatedContent: String?, translatedLanguage: String?)

    @Query("UPDATE MessageEntity SET flagged = ?, flag_details_flag_status = ?, flag_details_resolved_at = ?, flag_details_reporter_user_id = ? WHERE message_id = ?")
    fun updateFlag(messageId: String, flagged: Boolean, flagStatus: String?, resolvedAt: String?, reporterUserId: String?)

    /**
     * Matches either id. A message with a null message_id never matches the first test in SQL, so
     * it is found by its local id.
     */
    @Query("DELETE FROM MessageEntity WHERE message_id = ? OR id = ?")
    fun deleteMessage(messageId: String?, id: Long)

    @Query("DELETE FROM MessageEntity WHERE chat_thread_id = ?")
    fun clearThread(chatThreadId: String)

    @Query("UPDATE chats SET show_translate_banner = ? WHERE chatThreadId = ?")
    fun updateShowTranslateBanner(show: Boolean, chatThreadId: String)
}
