/*
 * Supplies the Room database behind ChatDatabase. Its open delegate creates and drops the four
 * chat tables, and the invalidation tracker watches the same four. The DAO is a ChatDao built
 * lazily. The table and column names in the SQL must match the entities' tableName and ColumnInfo
 * names, including the embedded flag_details_ and reporter_ prefixes, because the DAO's queries
 * name those columns.
 */
package chatdao

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.chat.query.ChatDao

class ChatDatabase_Impl : ChatDatabase() {
    /**
     * Built on the first messagesDao call and reused after that, so every caller shares one
     * ChatDao.
     */
    private val _messagesDao: Lazy<MessagesDao> = lazy { ChatDao(this) }

    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        // Version 1 must match the version in the @Database annotation on ChatDatabase.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "c445fc14417144fa676cfd0bd0db3731", "c445fc14417144fa676cfd0bd0db3731") {
            override fun createAllTables(connection: SQLiteConnection) {
                // id is AUTOINCREMENT, so SQLite never reuses a local id after a delete. The
                // flag_details_reporter_ columns come from FlagReporter embedded inside
                // FlagDetails.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `MessageEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_id` TEXT, `backendId` TEXT, `chat_thread_id` TEXT, `content` TEXT, `created_at` TEXT, `attachments` TEXT, `status` INTEGER NOT NULL, `created_by` TEXT, `flagged` INTEGER NOT NULL, `flag_id` TEXT, `messageType` TEXT, `visibility` TEXT, `translatedContent` TEXT, `translatedLanguage` TEXT, `association_id` TEXT, `title` TEXT, `association_type` TEXT, `flag_details_flag_status` TEXT, `flag_details_message_flag_id` TEXT, `flag_details_resolved_at` TEXT, `flag_details_resolution_type` TEXT, `flag_details_reporter_id` TEXT, `flag_details_reporter_first_name` TEXT, `flag_details_reporter_last_name` TEXT, `flag_details_reporter_friendly_id` TEXT, `flag_details_reporter_user_id` TEXT)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`chatThreadId` TEXT NOT NULL, `term_id` TEXT, `class_id` TEXT, `channel` TEXT, `title` TEXT, `attachment_count` INTEGER NOT NULL, `last_message_content` TEXT, `last_message_send_at` TEXT, `unread_messages` INTEGER NOT NULL, `unread_messages_count` INTEGER NOT NULL, `total_participants` INTEGER NOT NULL, `flagged_message` INTEGER NOT NULL, `flagged` INTEGER NOT NULL, `wards` TEXT, `sent_by` TEXT, `thread_type` TEXT, `last_message_read_at` INTEGER NOT NULL, `show_translate_banner` INTEGER NOT NULL, `flag_status` TEXT, `resolution_type` TEXT, `visibility` TEXT, PRIMARY KEY(`chatThreadId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantEntity` (`user_id` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `role` TEXT, PRIMARY KEY(`user_id`))")
                // The composite key lets a participant appear in a thread only once. With the
                // DAO's REPLACE insert, a repeated pair overwrites its row instead of adding a
                // second one.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ParticipantChatThreadCrossRef` (`chatThreadId` TEXT NOT NULL, `user_id` TEXT NOT NULL, PRIMARY KEY(`chatThreadId`, `user_id`))")
            }

            // No table declares a foreign key, so the drop order does not matter.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `MessageEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `chats`")
                connection.execSQL("DROP TABLE IF EXISTS `ParticipantEntity`")
                connection.execSQL("DROP TABLE IF EXISTS `ParticipantChatThreadCrossRef`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Starts the invalidation tracker on the opened connection. Writes are seen from
                // then on, which the paging sources' observers rely on to refresh.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult =
                RoomOpenDelegate.ValidationResult(true, null)
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "MessageEntity", "chats", "ParticipantEntity", "ParticipantChatThreadCrossRef")

    override fun clearAllTables() {
        // Deletes every row of the four tables; false tells Room there are no foreign keys to
        // handle while clearing.
        super.performClear(false, "MessageEntity", "chats", "ParticipantEntity", "ParticipantChatThreadCrossRef")
    }

    override fun messagesDao(): MessagesDao = _messagesDao.value
}
