package com.branelor.chat.ui.models

import androidx.databinding.ObservableBoolean

/** A person the user can start a thread with; [isSelected] is on once picked. */
data class RecipientUI(
    val id: String,
    val name: String,
    val role: String?,
    val isSelected: ObservableBoolean = ObservableBoolean(false)
)
