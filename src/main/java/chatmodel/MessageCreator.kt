package chatmodel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A participant of chat threads, stored once; messages name it in created_by. */
@Entity(tableName = "ParticipantEntity")
data class MessageCreator(
    @PrimaryKey @ColumnInfo(name = "user_id") val userId: String,
    @ColumnInfo(name = "first_name") val firstName: String?,
    @ColumnInfo(name = "last_name") val lastName: String?,
    val role: String?,
) {
    /**
     * Skips missing parts: "Ann" and null give "Ann"; both null give "".
     */
    val name: String get() = listOfNotNull(firstName, lastName).joinToString(" ")
}

/** Joins a thread to its participants. */
@Entity(tableName = "ParticipantChatThreadCrossRef", primaryKeys = ["chatThreadId", "user_id"])
data class ParticipantChatThreadCrossRef(
    val chatThreadId: String,
    @ColumnInfo(name = "user_id") val userId: String,
)
