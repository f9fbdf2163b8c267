package com.branelor.selectionbottomdialog

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import models.IdName

/**
 * The selection sheet's picks: [single] keeps one at a time, [min] keeps at least one, and a save
 * hands the picks to [saveRequests].
 */
class SelectionViewModel : ViewModel() {
    val single = ObservableBoolean()
    val min = ObservableBoolean()
    val search = ObservableBoolean()

    /** True while a save the sheet waits for runs. */
    var enabled = false
    /**
     * Set by launchSaving and copied into enabled on each save.
     */
    private var saving = false

    private val selected = MutableLiveData<List<IdName>>(emptyList())
    val state: LiveData<List<IdName>> = selected

    val saveRequests = MutableSharedFlow<List<IdName>>(extraBufferCapacity = 1)

    fun selectItems(items: Array<IdName>) {
        selected.value = items.toList()
    }

    /**
     * Compares ids only, so two IdName values with the same id count as one pick.
     */
    fun isSelected(item: IdName): Boolean = selected.value.orEmpty().any { it.id == item.id }

    fun toggle(item: IdName) {
        val current = selected.value.orEmpty()
        selected.value = when {
            // With min set, the last remaining pick cannot be dropped, and the list stays as it
            // is.
            isSelected(item) -> if (min.get() && current.size == 1) current else current.filterNot { it.id == item.id }
            // In single mode the tapped item replaces all picks.
            single.get() -> listOf(item)
            else -> current + item
        }
    }

    /** Whether a save waits for the caller's answer (showError or dismiss) instead of closing. */
    fun launchSaving(saving: Boolean) {
        this.saving = saving
    }

    fun save() {
        enabled = saving
        // With one spare buffer slot, tryEmit returns false if the buffer is already full, and
        // those picks are not sent.
        saveRequests.tryEmit(selected.value.orEmpty())
    }
}
