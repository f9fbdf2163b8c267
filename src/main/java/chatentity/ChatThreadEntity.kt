package chatentity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored chat thread, as the inbox lists it. */
@Entity(tableName = "chats")
data class ChatThreadEntity(
    @PrimaryKey val chatThreadId: String,
    @ColumnInfo(name = "term_id") val termId: String? = null,
    @ColumnInfo(name = "class_id") val classId: String? = null,
    val channel: String? = null,
    val title: String? = null,
    @ColumnInfo(name = "attachment_count") val attachmentCount: Int = 0,
    @ColumnInfo(name = "last_message_content") val lastMessageContent: String? = null,
    @ColumnInfo(name = "last_message_send_at") val lastMessageSendAt: String? = null,
    @ColumnInfo(name = "unread_messages") val unreadMessages: Boolean = false,
    @ColumnInfo(name = "unread_messages_count") val unreadMessagesCount: Int = 0,
    @ColumnInfo(name = "total_participants") val totalParticipants: Int = 0,
    @ColumnInfo(name = "flagged_message") val flaggedMessage: Int = 0,
    val flagged: Boolean = false,
    val wards: List<String>? = null,
    @ColumnInfo(name = "sent_by") val sentBy: String? = null,
    @ColumnInfo(name = "thread_type") val threadType: String? = null,
    @ColumnInfo(name = "last_message_read_at") val lastMessageReadAt: Long = 0,
    @ColumnInfo(name = "show_translate_banner") val showTranslateBanner: Boolean = false,
    @ColumnInfo(name = "flag_status") val flagStatus: String? = null,
    @ColumnInfo(name = "resolution_type") val resolutionType: String? = null,
    val visibility: String? = null,
)
