package threadui

import chatmodel.MessageEntity
import com.branelor.chat.ui.models.MessageUI
import javax.inject.Inject

/**
 * Maps stored chat data to what the chat screens show.
 */
class ThreadUiMapper @Inject constructor() {

    /** A translated message shows its translation instead of the original text. */
    fun toMessageUI(entity: MessageEntity): MessageUI {
        val translation = entity.translatedContent
        return MessageUI(
            id = entity.id,
            content = translation ?: entity.content,
            createdAt = entity.createdAt,
            isTranslated = translation != null
        )
    }
}
