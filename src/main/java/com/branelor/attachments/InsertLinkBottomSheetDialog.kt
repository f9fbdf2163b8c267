/*
 * A bottom sheet that asks for a single link and returns it as text. The submit button is enabled
 * only while the field holds non-blank text. Pressing it passes the raw text to
 * linkSubmitListener, which the caller must assign before showing the sheet, and then dismisses
 * it.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import databinding.InsertLinkBottomSheetBinding

class InsertLinkBottomSheetDialog : Hilt_InsertLinkBottomSheetDialog() {

    lateinit var binding: InsertLinkBottomSheetBinding
    lateinit var linkSubmitListener: (String) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style is set in onCreate because setStyle only takes effect before the dialog is
        // built.
        setStyle(
            STYLE_NORMAL,
            2132083375
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            InsertLinkBottomSheetBinding.inflate(LayoutInflater.from(requireContext()))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The button's state before the first edit comes from the layout, not from this code.
        binding.linkInput.doAfterTextChanged { text ->
            binding.submitButton.isEnabled = !text.isNullOrBlank()
        }

        binding.submitButton.setOnClickListener {
            // The text is handed over untrimmed and unchecked; the caller decides how to parse it.
            linkSubmitListener(binding.linkInput.text.toString())
            dismiss()
        }
    }
}
