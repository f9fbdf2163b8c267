package com.branelor.chat.ui.models

import java.io.Serializable

/**
 * A chat thread as the chat screens show it and pass it between them.
 */
data class ThreadUI(
    val id: String
) : Serializable
