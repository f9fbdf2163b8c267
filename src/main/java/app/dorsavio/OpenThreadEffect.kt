package app.dorsavio

import com.branelor.chat.ui.models.ThreadUI

/**
 * Opens the chat thread a note was sent into.
 */
data class OpenThreadEffect(val thread: ThreadUI)
