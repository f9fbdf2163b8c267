/*
 * A bottom sheet with two buttons. Each button runs its optional callback, which the caller sets
 * before showing the sheet, and then dismisses the sheet.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.MessageFailedBinding

class MessageFailedBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Null leaves the matching button able only to dismiss the sheet.
     */
    var resendListener: (() -> Unit)? = null
    var deleteListener: (() -> Unit)? = null

    private lateinit var binding: MessageFailedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MessageFailedBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnDelete.setOnClickListener {
            deleteListener?.invoke()
            dismiss()
        }

        // The report button runs resendListener.
        binding.btnReport.setOnClickListener {
            resendListener?.invoke()
            dismiss()
        }
    }
}
