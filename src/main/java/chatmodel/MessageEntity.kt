package chatmodel

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.branelor.attachments.ui.models.AttachmentUI

/**
 * A stored chat message. [id] is local; [messageId] is the server's id once the message is sent.
 * [status] is the send state ([SENDING], [FAILED] or [SENT]); the thread lists lower states first.
 */
@Entity(tableName = "MessageEntity")
data class MessageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "message_id") val messageId: String? = null,
    val backendId: String? = null,
    @ColumnInfo(name = "chat_thread_id") val chatThreadId: String? = null,
    val content: String? = null,
    @ColumnInfo(name = "created_at") val createdAt: String? = null,
    val attachments: List<AttachmentUI>? = null,
    @Embedded val association: MessageAssociation? = null,
    val status: Int = SENT,
    @ColumnInfo(name = "created_by") val createdBy: String? = null,
    val flagged: Boolean = false,
    @ColumnInfo(name = "flag_id") val flagId: String? = null,
    @Embedded(prefix = "flag_details_") val flagDetails: FlagDetails? = null,
    val messageType: String? = null,
    val visibility: String? = null,
    val translatedContent: String? = null,
    val translatedLanguage: String? = null,
) {
    companion object {
        /**
         * Messages are ordered by status ascending, so these values set the order (sending,
         * failed, sent). SENT's value 2 is also used as a literal in
         * MessagesDao.deleteSentMessages.
         */
        const val SENDING = 0
        const val FAILED = 1
        const val SENT = 2
    }
}

/**
 * Embedded without a prefix, so its columns are association_id, title and association_type.
 */
data class MessageAssociation(
    @ColumnInfo(name = "association_id") val associationId: String?,
    val title: String?,
    @ColumnInfo(name = "association_type") val associationType: String?,
)

/** The flag a message carries; [flagStatus] is "flagged" until a moderator resolves it. */
data class FlagDetails(
    @ColumnInfo(name = "flag_status") val flagStatus: String? = null,
    @ColumnInfo(name = "message_flag_id") val messageFlagId: String? = null,
    @ColumnInfo(name = "resolved_at") val resolvedAt: String? = null,
    @ColumnInfo(name = "resolution_type") val resolutionType: String? = null,
    @Embedded(prefix = "reporter_") val reporter: FlagReporter? = null,
) {
    /**
     * Resolved as soon as resolvedAt is set, whatever flagStatus holds.
     */
    val isResolved: Boolean get() = resolvedAt != null
    val isUnresolved: Boolean get() = !isResolved

    /**
     * False when there is no reporter.
     */
    fun isFlaggedByMe(userId: String): Boolean = reporter?.userId == userId

    /** Only the reporter sees the flag of an unresolved message. */
    fun isFlagVisible(userId: String): Boolean = isUnresolved && isFlaggedByMe(userId)
}

/**
 * Stored under the flag_details_reporter_ prefix, e.g. flag_details_reporter_first_name.
 */
data class FlagReporter(
    val id: String?,
    @ColumnInfo(name = "first_name") val firstName: String?,
    @ColumnInfo(name = "last_name") val lastName: String?,
    @ColumnInfo(name = "friendly_id") val friendlyId: String?,
    @ColumnInfo(name = "user_id") val userId: String?,
)
