package com.branelor.chat.ui.models

/** A member of a chat thread: its user id and the name the screens show. */
data class ParticipantUI(val id: String, val name: String)
