package com.branelor.chat.ui.models

/**
 * A message as the thread screen shows it; a translated message shows its translation.
 */
data class MessageUI(
    val id: String,
    val content: String,
    val createdAt: Long,
    val isTranslated: Boolean
)
