/*
 * A bottom sheet that takes one link as free text for its caller. The submit button is enabled
 * only while the input holds non-blank text. A tap passes the raw text to linkSubmitListener and
 * closes the sheet. linkSubmitListener is lateinit, so the caller must assign it before the sheet
 * is shown, as the attachments sheet does.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import databinding.GoogleDriveLinkBottomSheetBinding

class GoogleDriveLinkBottomSheetDialog : Hilt_GoogleDriveLinkBottomSheetDialog() {

    lateinit var binding: GoogleDriveLinkBottomSheetBinding
    lateinit var linkSubmitListener: (String) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than in the view callbacks.
        setStyle(
            STYLE_NORMAL,
            2132083375
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            GoogleDriveLinkBottomSheetBinding.inflate(LayoutInflater.from(requireContext()))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Until the first edit, the button keeps whatever enabled state the layout gives it.
        binding.linkInput.doAfterTextChanged { text ->
            binding.submitButton.isEnabled = !text.isNullOrBlank()
        }

        binding.submitButton.setOnClickListener {
            // The text is passed exactly as typed, with no trimming or URL check.
            linkSubmitListener(binding.linkInput.text.toString())
            dismiss()
        }
    }
}
