/*
 * Runs when the bottom-sheet dialog shows. It expands the sheet and adds the accept-button footer
 * into Material's container once, with a click that disables the button and calls save. It then
 * applies the current picks through a SelectionObserver, so the button's state matches them.
 */
package com.branelor.selectionbottomdialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.branelor.selectionbottomdialog.databinding.SelectionBottomLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Once the sheet shows: opens it fully and pins the accept button below the list, which saves the
 * picks.
 */
class SelectionBottomSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val fragment: SelectionBottomSheetDialog<*>,
) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val container = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.container) ?: return
        // A later show finds the footer already stored on the fragment and stops, so the button is
        // never added twice.
        if (fragment.footerBinding != null) return
        fragment.footerBinding = SelectionBottomLayoutBinding.inflate(LayoutInflater.from(container.context), container, true).apply {
            acceptButton.setOnClickListener {
                acceptButton.isEnabled = false
                fragment.viewModel.save()
            }
        }
        // Skipped while the picks LiveData holds no value.
        fragment.viewModel.state.value?.let { SelectionObserver(fragment).onChanged(it) }
    }
}
