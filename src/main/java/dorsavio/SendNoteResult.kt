package dorsavio

import dto.ThreadDto

/**
 * The outcome of sending a note as a message: the thread it went into, or the failure.
 */
sealed class SendNoteResult

/**
 * Carries the thread the message was posted to, not the message.
 */
data class SendSuccess(val thread: ThreadDto) : SendNoteResult()

data class SendFailure(val error: Throwable) : SendNoteResult()
