/*
 * Shows a bottom sheet with a title, a message and an accept and a cancel button, all texts taken
 * from the fragment's arguments. onCreate copies the arguments into the fields, so they must be
 * set before the sheet is shown, and onViewCreated then puts those fields into the views. Accept
 * runs onAccept, when set, and then closes the sheet; cancel only closes it.
 */
package com.branelor.selectionbottomdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetTextDialog : BottomSheetDialogFragment() {
    var title: String = ""
    var message: String = ""
    var acceptText: String = ""
    var cancelText: String = ""
    var onAccept: (() -> Unit)? = null

    lateinit var titleTV: TextView
    lateinit var messageTV: TextView
    lateinit var acceptButton: Button
    lateinit var cancelButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set; a missing title or message becomes
        // an empty string.
        title = requireArguments().getString("title", "")
        message = requireArguments().getString("message", "")
        // A missing accept text falls back to the ok string resource; the cancel text likewise
        // falls back to the cancel resource.
        acceptText =
            requireArguments().getString(
                "accept_text",
                requireContext().getString(R.string.ok),
            )
        cancelText =
            requireArguments().getString(
                "cancel_text",
                requireContext().getString(R.string.cancel),
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.selection_text_dialog, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        titleTV = view.findViewById(R.id.title_view)
        messageTV = view.findViewById(R.id.message)
        acceptButton = view.findViewById(R.id.accept_button)
        cancelButton = view.findViewById(R.id.cancel_button)
        titleTV.text = title
        messageTV.text = message
        acceptButton.text = acceptText
        cancelButton.text = cancelText
        // onAccept runs before dismiss, so it is called while the sheet is still attached.
        acceptButton.setOnClickListener {
            onAccept?.invoke()
            dismiss()
        }
        cancelButton.setOnClickListener { dismiss() }
    }
}
