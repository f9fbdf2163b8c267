package app.chat.ui

/**
 * The state of the draft message: the [position] edited and whether an edit [isEditing].
 */
data class EditLaunchState(val position: Int, val isEditing: Boolean)
