/*
 * The author of a note, whose name the notes tab shows.
 */
package uimodels

data class NoteAuthorUI(
    val name: String
)
