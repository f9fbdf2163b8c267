package app.chat.ui

import com.branelor.chat.ui.models.ThreadUI

/** The new thread was created; its screen takes the draft's place. */
data class ThreadCreated(val thread: ThreadUI)
