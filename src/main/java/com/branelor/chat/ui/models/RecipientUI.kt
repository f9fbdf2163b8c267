package com.branelor.chat.ui.models

import androidx.databinding.ObservableBoolean
import recipients.RecipientItem

/** A person the user can start a thread with; [isSelected] is on once picked. */
data class RecipientUI(
    val id: String,
    val fullName: String,
    val role: String?,
    val isSelected: ObservableBoolean = ObservableBoolean(false)
) : RecipientItem {

    /**
     * The key is the user id alone; fullName, role and the selection play no part in it.
     */
    override fun key(): String = id
}
