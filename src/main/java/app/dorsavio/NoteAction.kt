package app.dorsavio

import uimodels.NoteUI

/**
 * What the notes tab asks the view model to do.
 */
sealed class NoteAction

/**
 * Expands or collapses [note] as its isExpanded says; the other notes collapse.
 */
data class ToggleNoteFlag(val note: NoteUI) : NoteAction()

/**
 * Sends [note] as a message into the thread [threadId] (blank: the thread with its teacher).
 */
data class SendNoteMessage(val note: NoteUI, val threadId: String) : NoteAction()
