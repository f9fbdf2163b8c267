package app.dorsavio

import uimodels.ClassUI
import uimodels.NoteUI

/**
 * The behaviour screens' state: whether the notes are loaded, the notes, whether they may be
 * answered, and the class they belong to (null until known).
 */
data class DorsaVioState(
    val status: DorsaVioStatus = DorsaVioStatus.LOADING,
    val notes: List<NoteUI> = emptyList(),
    val canReply: Boolean = false,
    val classUI: ClassUI? = null
)

/**
 * LOADING is the state's default, so a fresh state shows loading until FAILED or LOADED is set.
 */
enum class DorsaVioStatus {
    LOADING,
    FAILED,
    LOADED
}
