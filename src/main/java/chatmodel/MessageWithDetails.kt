package chatmodel

import androidx.room.Embedded
import androidx.room.Relation
import chatentity.ChatThreadEntity

/** A message with its creator and the participants of its thread. */
data class MessageWithDetails(
    @Embedded val message: MessageEntity?,
    @Relation(parentColumn = "created_by", entityColumn = "user_id") val creator: MessageCreator?,
    val participants: List<MessageCreator>,
)

/** A thread with its participants. */
data class ThreadWithItems(
    @Embedded val thread: ChatThreadEntity,
    val participants: List<MessageCreator>,
)
