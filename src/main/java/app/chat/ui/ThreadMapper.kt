package app.chat.ui

import com.branelor.chat.ui.models.ThreadUI
import dto.ThreadDto

/**
 * Maps chat threads from the server's form to the one the chat screens show.
 */
class ThreadMapper {
    companion object {
        fun toUi(thread: ThreadDto): ThreadUI = ThreadUI(id = thread.id)
    }
}
