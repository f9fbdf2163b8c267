package model

import menu.MenuOption

/**
 * A row of the rooms menu's sections and features: its label ([placeholder]), icon background,
 * whether it is the picked one, and its unread count.
 */
data class FeatureItem(
    override val destinationId: Int,
    val placeholder: String,
    val background: Int,
    val isChecked: Boolean,
    val unreadCount: Int?
) : MenuOption
