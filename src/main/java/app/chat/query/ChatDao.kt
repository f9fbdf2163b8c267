/*
 * Implements the chat DAO over Room. Entity insert adapters bind every field of threads,
 * participants, thread links and messages into INSERT statements. Single-row reads build a
 * RoomSQLiteQuery for MessageQueryCallable, and list reads hand the query to
 * ChatQueryPagingSource. Writes run through performBlocking, and the small updates and deletes
 * share execute. readThreads returns new results, while fetchCreators and fetchThreadItems fill
 * maps passed in instead of returning new ones.
 */
package app.chat.query

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import chatdao.AttachmentsConverter
import chatdao.ChatQueryPagingSource
import chatdao.MessagesDao
import chatdao.WardsConverter
import chatentity.ChatThreadEntity
import chatmodel.MessageCreator
import chatmodel.MessageEntity
import chatmodel.MessageWithDetails
import chatmodel.ParticipantChatThreadCrossRef
import chatmodel.ThreadWithItems

/**
 * Room's generated MessagesDao_Impl, written by hand: the reads run through MessageQueryCallable
 * and ChatQueryPagingSource, the writes through the insert adapters and prepared statements.
 */
class ChatDao(@JvmField val database: RoomDatabase) : MessagesDao {
    /**
     * Turns each message's attachment list into the single text value of the attachments column
     * (bind index 7).
     */
    @JvmField
    val attachmentsConverter = AttachmentsConverter()

    /**
     * Turns each thread's wards list into the single text value of the wards column (bind index
     * 14).
     */
    @JvmField
    val wardsConverter = WardsConverter()

    /**
     * With INSERT OR REPLACE, a thread row that conflicts with a stored one overwrites it instead
     * of failing. The 21 placeholders match bind indexes 1 to 21 in column order.
     */
    private val __insertAdapterOfChatThreadEntity = object : EntityInsertAdapter<ChatThreadEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `chats` (`chatThreadId`,`term_id`,`class_id`,`channel`,`title`,`attachment_count`,`last_message_content`,`last_message_send_at`,`unread_messages`,`unread_messages_count`,`total_participants`,`flagged_message`,`flagged`,`wards`,`sent_by`,`thread_type`,`last_message_read_at`,`show_translate_banner`,`flag_status`,`resolution_type`,`visibility`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: ChatThreadEntity) {
            // Bound with bindText, not bindTextOrNull, so the thread id is always written as text.
            statement.bindText(1, entity.chatThreadId)
            statement.bindTextOrNull(2, entity.termId)
            statement.bindTextOrNull(3, entity.classId)
            statement.bindTextOrNull(4, entity.channel)
            statement.bindTextOrNull(5, entity.title)
            statement.bindLong(6, entity.attachmentCount.toLong())
            statement.bindTextOrNull(7, entity.lastMessageContent)
            statement.bindTextOrNull(8, entity.lastMessageSendAt)
            // Booleans are stored as 1 or 0, the same encoding that updateShowTranslateBanner
            // writes into column 18.
            statement.bindLong(9, if (entity.unreadMessages) 1L else 0L)
            statement.bindLong(10, entity.unreadMessagesCount.toLong())
            statement.bindLong(11, entity.totalParticipants.toLong())
            statement.bindLong(12, entity.flaggedMessage.toLong())
            statement.bindLong(13, if (entity.flagged) 1L else 0L)
            // The converter's result is stored as one text value, and a null result becomes SQL
            // NULL.
            statement.bindTextOrNull(14, wardsConverter.fromList(entity.wards))
            statement.bindTextOrNull(15, entity.sentBy)
            statement.bindTextOrNull(16, entity.threadType)
            statement.bindLong(17, entity.lastMessageReadAt)
            statement.bindLong(18, if (entity.showTranslateBanner) 1L else 0L)
            statement.bindTextOrNull(19, entity.flagStatus)
            statement.bindTextOrNull(20, entity.resolutionType)
            statement.bindTextOrNull(21, entity.visibility)
        }
    }

    /**
     * OR REPLACE lets a thread's participants be inserted again, so a conflicting row is
     * overwritten with the new names and role.
     */
    private val __insertAdapterOfMessageCreator = object : EntityInsertAdapter<MessageCreator>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `ParticipantEntity` (`user_id`,`first_name`,`last_name`,`role`) VALUES (?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: MessageCreator) {
            statement.bindText(1, entity.userId)
            statement.bindTextOrNull(2, entity.firstName)
            statement.bindTextOrNull(3, entity.lastName)
            statement.bindTextOrNull(4, entity.role)
        }
    }

    /**
     * Links a participant to a thread; fetchThreadItems joins through this table on chatThreadId.
     */
    private val __insertAdapterOfParticipantChatThreadCrossRef = object : EntityInsertAdapter<ParticipantChatThreadCrossRef>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `ParticipantChatThreadCrossRef` (`chatThreadId`,`user_id`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: ParticipantChatThreadCrossRef) {
            statement.bindText(1, entity.chatThreadId)
            statement.bindText(2, entity.userId)
        }
    }

    /**
     * Builds both message adapters from one column list, so replace and abort inserts bind the
     * same 27 columns; only the conflict clause differs.
     */
    private fun messageInsertAdapter(replace: Boolean) = object : EntityInsertAdapter<MessageEntity>() {
        // nullif(?, 0) writes NULL into id when the entity's id is 0 and the id itself otherwise:
        // id 0 binds NULL, id 42 binds 42. insertMessage reads back the row id that results.
        override fun createQuery(): String =
            "INSERT OR ${if (replace) "REPLACE" else "ABORT"} INTO `MessageEntity` (`id`,`message_id`,`backendId`,`chat_thread_id`,`content`,`created_at`,`attachments`,`status`,`created_by`,`flagged`,`flag_id`,`messageType`,`visibility`,`translatedContent`,`translatedLanguage`,`association_id`,`title`,`association_type`,`flag_details_flag_status`,`flag_details_message_flag_id`,`flag_details_resolved_at`,`flag_details_resolution_type`,`flag_details_reporter_id`,`flag_details_reporter_first_name`,`flag_details_reporter_last_name`,`flag_details_reporter_friendly_id`,`flag_details_reporter_user_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Columns 16 to 18 come from the optional association and 19 to 27 from the optional flag
        // details. Each is written as NULL when its holder is null.
        override fun bind(statement: SQLiteStatement, entity: MessageEntity) {
            statement.bindLong(1, entity.id)
            statement.bindTextOrNull(2, entity.messageId)
            statement.bindTextOrNull(3, entity.backendId)
            statement.bindTextOrNull(4, entity.chatThreadId)
            statement.bindTextOrNull(5, entity.content)
            statement.bindTextOrNull(6, entity.createdAt)
            statement.bindTextOrNull(7, attachmentsConverter.fromList(entity.attachments))
            statement.bindLong(8, entity.status.toLong())
            statement.bindTextOrNull(9, entity.createdBy)
            statement.bindLong(10, if (entity.flagged) 1L else 0L)
            statement.bindTextOrNull(11, entity.flagId)
            statement.bindTextOrNull(12, entity.messageType)
            statement.bindTextOrNull(13, entity.visibility)
            statement.bindTextOrNull(14, entity.translatedContent)
            statement.bindTextOrNull(15, entity.translatedLanguage)
            statement.bindTextOrNull(16, entity.association?.associationId)
            statement.bindTextOrNull(17, entity.association?.title)
            statement.bindTextOrNull(18, entity.association?.associationType)
            // Read once so that all nine flag columns come from the same object.
            val flag = entity.flagDetails
            statement.bindTextOrNull(19, flag?.flagStatus)
            statement.bindTextOrNull(20, flag?.messageFlagId)
            statement.bindTextOrNull(21, flag?.resolvedAt)
            statement.bindTextOrNull(22, flag?.resolutionType)
            statement.bindTextOrNull(23, flag?.reporter?.id)
            statement.bindTextOrNull(24, flag?.reporter?.firstName)
            statement.bindTextOrNull(25, flag?.reporter?.lastName)
            statement.bindTextOrNull(26, flag?.reporter?.friendlyId)
            statement.bindTextOrNull(27, flag?.reporter?.userId)
        }
    }

    /**
     * true gives INSERT OR REPLACE; insertMessages uses it, so a batch may contain messages that
     * are already stored.
     */
    private val __insertAdapterOfMessageEntity = messageInsertAdapter(true)

    /**
     * false gives INSERT OR ABORT: insertMessage fails on a conflicting row instead of replacing
     * it.
     */
    private val __insertAdapterOfMessageEntity_1 = messageInsertAdapter(false)

    /**
     * last_message_send_at is stored as text by the insert adapter, so the newest-first order is
     * text order.
     */
    override fun threadsPagingSource(): PagingSource<Int, ThreadWithItems> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM chats ORDER BY last_message_send_at DESC", 0)
        // The three table names are passed with the query, covering the chats rows and the
        // participant tables their items come from.
        return ChatQueryPagingSource(this, _statement, database, arrayOf("ParticipantChatThreadCrossRef", "ParticipantEntity", "chats"), 0)
    }

    /**
     * Looks up one thread by id and casts the callable's result to a nullable ThreadWithItems.
     */
    override fun getThread(chatThreadId: String): ThreadWithItems? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM chats WHERE chatThreadId = ?", 1)
        _statement.bindString(1, chatThreadId)
        return MessageQueryCallable(this, _statement, 2).call() as ThreadWithItems?
    }

    /**
     * Sorts by status ascending before newest created_at, so lower status values are listed first.
     * SQLite's == is the same test as =.
     */
    override fun messagesPagingSource(chatThreadId: String): PagingSource<Int, MessageWithDetails> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE chat_thread_id == ? ORDER BY status ASC, created_at DESC ", 1)
        _statement.bindString(1, chatThreadId)
        return ChatQueryPagingSource(this, _statement, database, arrayOf("ParticipantEntity", "ParticipantChatThreadCrossRef", "MessageEntity"), 1)
    }

    /**
     * Looks up by the local row id, not by message_id.
     */
    override fun getMessage(id: Long): MessageWithDetails? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE id = ?", 1)
        _statement.bindLong(1, id)
        return MessageQueryCallable(this, _statement, 0).call() as MessageWithDetails?
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTranslatedMessages(chatThreadId: String): List<MessageWithDetails> {
        // Returns only the thread's messages that hold a stored translation.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM MessageEntity WHERE chat_thread_id = ? AND translatedContent IS NOT NULL", 1)
        _statement.bindString(1, chatThreadId)
        return MessageQueryCallable(this, _statement, 1).call() as List<MessageWithDetails>
    }

    /**
     * performBlocking's false and true mark a write run inside a transaction. The three inserts
     * share that one connection, so threads, participants and links are stored together or not at
     * all.
     */
    override fun insertThreads(threads: List<ChatThreadEntity>, participants: List<MessageCreator>, refs: List<ParticipantChatThreadCrossRef>) =
        performBlocking(database, false, true) { _connection ->
            __insertAdapterOfChatThreadEntity.insert(_connection, threads)
            // Participants are written before the links, so each cross-reference names a
            // participant already stored in the same transaction.
            __insertAdapterOfMessageCreator.insert(_connection, participants)
            __insertAdapterOfParticipantChatThreadCrossRef.insert(_connection, refs)
        }

    override fun insertMessages(messages: List<MessageEntity>) = performBlocking(database, false, true) { _connection ->
        __insertAdapterOfMessageEntity.insert(_connection, messages)
    }

    /**
     * Returns the new row id; a constraint conflict makes this OR ABORT insert throw instead of
     * replacing.
     */
    override fun insertMessage(message: MessageEntity): Long = performBlocking(database, false, true) { _connection ->
        __insertAdapterOfMessageEntity_1.insertAndReturnId(_connection, message)
    }

    /**
     * Removes only the thread's messages whose status is 2 and leaves the thread's other messages
     * in place.
     */
    override fun deleteSentMessages(chatThreadId: String) =
        execute("DELETE FROM MessageEntity WHERE chat_thread_id = ? AND status = 2", chatThreadId)

    /**
     * Matches on the local id, so a message stored before it had a message_id can receive one
     * here.
     */
    override fun updateStatus(id: Long, status: Int, messageId: String?, createdAt: String?) =
        execute("UPDATE MessageEntity SET status = ?, message_id = ?, created_at = ? WHERE id = ?", status.toLong(), messageId, createdAt, id)

    /**
     * Matches on message_id, and = NULL is never true, so a message whose message_id is still null
     * gets no translation.
     */
    override fun updateTranslation(messageId: String, translatedContent: String?, translatedLanguage: String?) =
        execute("UPDATE MessageEntity SET translatedContent = ?, translatedLanguage = ? WHERE message_id = ?", translatedContent, translatedLanguage, messageId)

    override fun updateFlag(messageId: String, flagged: Boolean, flagStatus: String?, resolvedAt: String?, reporterUserId: String?) =
        execute("UPDATE MessageEntity SET flagged = ?, flag_details_flag_status = ?, flag_details_resolved_at = ?, flag_details_reporter_user_id = ? WHERE message_id = ?", if (flagged) 1L else 0L, flagStatus, resolvedAt, reporterUserId, messageId)

    /**
     * With a null messageId the first test matches nothing, so the id alone decides which row is
     * deleted.
     */
    override fun deleteMessage(messageId: String?, id: Long) =
        execute("DELETE FROM MessageEntity WHERE message_id = ? OR id = ?", messageId, id)

    override fun clearThread(chatThreadId: String) = execute("DELETE FROM MessageEntity WHERE chat_thread_id = ?", chatThreadId)

    /**
     * Writes 1 or 0, matching how the insert adapter stores show_translate_banner.
     */
    override fun updateShowTranslateBanner(show: Boolean, chatThreadId: String) =
        execute("UPDATE chats SET show_translate_banner = ? WHERE chatThreadId = ?", if (show) 1L else 0L, chatThreadId)

    /**
     * Each argument binds to the placeholder at its position plus one. A Long binds as an integer,
     * and anything else is cast to String?, which is why the callers shown pass status, flags and
     * ids as Long.
     */
    private fun execute(_sql: String, vararg args: Any?) = performBlocking(database, false, true) { _connection ->
        val _stmt = _connection.prepare(_sql)
        try {
            // An Int or Boolean reaching this line would throw ClassCastException at the String?
            // cast.
            args.forEachIndexed { i, arg -> if (arg is Long) _stmt.bindLong(i + 1, arg) else _stmt.bindTextOrNull(i + 1, arg as String?) }
            // A single step runs the UPDATE or DELETE; these statements return no rows to read.
            _stmt.step()
        } finally {
            // The finally closes the prepared statement even when binding or step throws.
            _stmt.close()
        }
        Unit
    }

    /**
     * Binds SQL NULL for a null string, because bindText takes only non-null text.
     */
    private fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) =
        if (value == null) bindNull(index) else bindText(index, value)

    /** The rows of a chats query, each with its participants. */
    fun readThreads(_statement: RoomSQLiteQuery): List<ThreadWithItems> {
        // Collects only the ids and closes the cursor, then loads each full thread through
        // getThread.
        val ids = query(database, _statement, false).use { cursor ->
            val index = getColumnIndexOrThrow(cursor, "chatThreadId")
            // Reading stops when moveToNext returns false.
            generateSequence { if (cursor.moveToNext()) cursor.getString(index) else null }.toList()
        }
        // Returns the statement to Room's pool, so the caller must not reuse it.
        _statement.release()
        // A thread deleted between the two reads gives null from getThread and is dropped by
        // mapNotNull.
        return ids.mapNotNull { getThread(it) }
    }

    /** Fills the creators named by the keys from ParticipantEntity. */
    fun fetchCreators(map: HashMap<String, MessageCreator?>) {
        // Iterates over a copy of the keys while writing values back into the same map. A key with
        // no ParticipantEntity row is set to null.
        for (key in map.keys.toList()) {
            map[key] = queryParticipants("SELECT * FROM ParticipantEntity WHERE user_id = ?", key).firstOrNull()
        }
    }

    /** Fills the participants of each thread named by the keys. */
    fun fetchMessageThreadItems(map: HashMap<String, ArrayList<MessageCreator>>) = fetchThreadItems(map)

    /**
     * Appends to each list passed in. A thread with no links leaves its list unchanged, and
     * calling this twice adds the participants twice.
     */
    fun fetchThreadItems(map: HashMap<String, ArrayList<MessageCreator>>) {
        for ((key, list) in map) {
            list.addAll(queryParticipants("SELECT p.* FROM ParticipantEntity p JOIN ParticipantChatThreadCrossRef r ON r.user_id = p.user_id WHERE r.chatThreadId = ?", key))
        }
    }

    /**
     * Acquires, binds and releases its own statement, and resolves the column indexes once per
     * query. getColumnIndexOrThrow fails if the result lacks a column.
     */
    private fun queryParticipants(sql: String, key: String): List<MessageCreator> {
        val _statement = RoomSQLiteQuery.acquire(sql, 1)
        _statement.bindString(1, key)
        return query(database, _statement, false).use { cursor ->
            val id = getColumnIndexOrThrow(cursor, "user_id")
            val first = getColumnIndexOrThrow(cursor, "first_name")
            val last = getColumnIndexOrThrow(cursor, "last_name")
            val role = getColumnIndexOrThrow(cursor, "role")
            // Builds one MessageCreator per row, in cursor order, until the cursor runs out.
            generateSequence { if (cursor.moveToNext()) MessageCreator(cursor.getString(id), cursor.getString(first), cursor.getString(last), cursor.getString(role)) else null }.toList()
        }.also { _statement.release() }
    }
}
