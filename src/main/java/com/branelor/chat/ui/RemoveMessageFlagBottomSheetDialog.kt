/*
 * Shows a bottom sheet from remove_message_flag_sheet. Its confirm button runs the caller's
 * callback and then closes the sheet, and its cancel button only closes it.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.chat.R
import dagger.hilt.android.AndroidEntryPoint

/** Asks before the user takes back the flag they put on a message; Remove flag runs [onRemove]. */
@AndroidEntryPoint
class RemoveMessageFlagBottomSheetDialog : Hilt_RemoveMessageFlagBottomSheetDialog() {

    /**
     * The caller sets this before showing the sheet; if it is left unset, confirming just closes
     * the sheet.
     */
    var onRemove: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.remove_message_flag_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnConfirmRemoveFlag).setOnClickListener {
            // Runs before dismiss, so the callback acts while the sheet is still attached.
            onRemove()
            dismiss()
        }
        view.findViewById<View>(R.id.btnCancelRemoveFlag).setOnClickListener { dismiss() }
    }
}
