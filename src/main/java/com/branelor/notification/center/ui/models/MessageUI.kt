package com.branelor.notification.center.ui.models

import androidx.annotation.Keep

/** The latest message of a thread, as the notification center lists it. */
@Keep
data class MessageUI(
    val threadId: String = "",
    val author: AuthorUI,
    val content: String = "",
    val seen: Boolean,
    val publishedAt: String = "",
    val className: String = "",
    val wards: List<WardUI> = emptyList(),
    val threadParticipants: List<ParticipantUI> = emptyList(),
    val isGroup: Boolean,
) {
    /** The participants beyond the two the row names. */
    fun extraParticipants(): Int = (threadParticipants.size - 2).coerceAtLeast(0)
}
