package model

/**
 * A class of the rooms menu's class selector; [unreadCount] counts its unseen notices.
 */
data class ClassItem(
    val id: String,
    val name: String,
    val unreadCount: Int?
)
