package threadui

import chatmodel.MessageWithDetails
import chatmodel.ThreadWithItems
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ParticipantUI
import com.branelor.chat.ui.models.ThreadUI
import javax.inject.Inject

/**
 * Maps stored chat data to what the chat screens show.
 */
class ThreadUiMapper @Inject constructor() {

    /** A translated message shows its translation instead of the original text. */
    fun toMessageUI(item: MessageWithDetails): MessageUI {
        // A row without its message throws here.
        val entity = item.message!!
        // A non-null translation replaces the content and marks the message translated.
        val translation = entity.translatedContent
        // Missing ids, dates, names and attachments become empty; missing flag details become a
        // default FlagDetails.
        return MessageUI(
            id = entity.messageId.orEmpty(),
            content = translation ?: entity.content.orEmpty(),
            createdAt = entity.createdAt.orEmpty(),
            isTranslated = translation != null,
            localId = entity.id,
            status = entity.status,
            createdBy = entity.createdBy.orEmpty(),
            creatorName = item.creator?.name.orEmpty(),
            isFlagged = entity.flagged,
            flagDetails = entity.flagDetails ?: chatmodel.FlagDetails(),
            attachments = entity.attachments.orEmpty()
        )
    }

    /** The stored thread as the thread screen shows it. */
    fun map(item: ThreadWithItems): ThreadUI = toThreadUI(item)

    /**
     * The arguments go by position, so their order must match ThreadUI's constructor.
     */
    fun toThreadUI(item: ThreadWithItems): ThreadUI = with(item.thread) {
        ThreadUI(
            chatThreadId, lastMessageReadAt, showTranslateBanner, title,
            item.participants.map { ParticipantUI(it.userId, it.name) }, lastMessageContent, unreadMessagesCount
        )
    }
}
