package app.chat.ui

import com.branelor.chat.ui.models.ThreadUI
import dto.ThreadDto
import javax.inject.Inject

/**
 * Maps the chat threads of the server to stored threads.
 */
class ThreadMapper @Inject constructor() {

    /** The server's thread as the screens show it. */
    fun map(thread: ThreadDto): ThreadUI = toUi(thread)

    /**
     * toUi can be called without an instance; map only delegates to it. Every mapped thread starts
     * unread and untranslated.
     */
    companion object {
        /**
         * A thread the user has not read yet, shown untranslated.
         */
        fun toUi(thread: ThreadDto): ThreadUI =
            ThreadUI(id = thread.id, lastMessageReadAt = null, translateMessages = false)
    }
}
