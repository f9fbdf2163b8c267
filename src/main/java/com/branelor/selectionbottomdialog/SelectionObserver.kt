package com.branelor.selectionbottomdialog

import androidx.lifecycle.Observer
import models.IdName

/**
 * Shows each change of the picks: the entries' checks, and the accept button enabled while the
 * picks may be saved.
 */
class SelectionObserver(private val dialog: SelectionBottomSheetDialog<*>) : Observer<List<IdName>> {
    override fun onChanged(value: List<IdName>) {
        dialog.adapter.notifyDataSetChanged()
        // Enabled only while no awaited save runs and, with min set, at least one item is picked.
        dialog.footerBinding?.acceptButton?.isEnabled = !dialog.viewModel.enabled && (!dialog.viewModel.min.get() || value.isNotEmpty())
    }
}
