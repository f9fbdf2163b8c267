/*
 * Declares the Room database over the four chat tables at schema version 1. It registers the two
 * JSON converters, so the entities' list fields are stored as text. The DAO is reached through
 * messagesDao.
 */
package chatdao

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import chatentity.ChatThreadEntity
import chatmodel.MessageCreator
import chatmodel.MessageEntity
import chatmodel.ParticipantChatThreadCrossRef

/** The app's chat database; Room's generated ChatDatabase_Impl is written by hand. */
@Database(
    entities = [MessageEntity::class, ChatThreadEntity::class, MessageCreator::class, ParticipantChatThreadCrossRef::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(AttachmentsConverter::class, WardsConverter::class)
abstract class ChatDatabase : RoomDatabase() {
    abstract fun messagesDao(): MessagesDao
}
