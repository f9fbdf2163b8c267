package model

/**
 * A guardian's ward in the rooms menu's ward picker; [url] is its picture, if any.
 */
data class WardItem(
    val id: String,
    val name: String,
    val nameInitials: String,
    val url: String?,
    val isSelected: Boolean
)
