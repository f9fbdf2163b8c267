package chatmodel

/**
 * One stored message of a chat thread (table MessageEntity). [translatedContent] is set once the
 * message was translated.
 */
data class MessageEntity(
    val id: String,
    val chatThreadId: String,
    val content: String,
    val createdAt: Long,
    val translatedContent: String? = null
)
