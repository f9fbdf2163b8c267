package com.branelor.chat.ui.models

/**
 * A chat thread as the screens show it. [lastMessageReadAt] is when the user last read it;
 * [translateMessages] is on when its messages are shown translated.
 */
data class ThreadUI(
    val id: String,
    val lastMessageReadAt: Long?,
    val translateMessages: Boolean
)
