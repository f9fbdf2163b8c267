package uimodels

/**
 * A note as the notes tab shows it: [title] is the formatted date; one note at a time is
 * expanded; [canReply] allows a reply.
 */
data class NoteUI(
    val id: String,
    val subject: String,
    val author: NoteAuthorUI,
    val body: String,
    val title: String,
    val isExpanded: Boolean,
    val canReply: Boolean
)
