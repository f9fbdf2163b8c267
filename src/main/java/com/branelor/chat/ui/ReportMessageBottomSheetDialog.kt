/*
 * Shows a bottom sheet with the reported message and a reason field. On submit it delivers the
 * message id and the typed reason, either through a callback or as a fragment result to its
 * parent. newInstance stores the id and content as arguments, which onViewCreated and the submit
 * click read back.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.branelor.chat.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks the reason a message is reported; Report hands it to [onReport], or sends it back as the
 * REPORT option of "messages_list_fragment_key" to the fragment that showed the sheet.
 */
class ReportMessageBottomSheetDialog : BottomSheetDialogFragment() {

    /** Takes the report (message id, reason) instead of the fragment result when set. */
    var onReport: ((String, String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.report_message_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvReportedMessage).text = requireArguments().getString(MessageOptionsBottomSheetLsDataKey.MESSAGE_CONTENT)
        view.findViewById<View>(R.id.btnSubmitReport).setOnClickListener {
            val reason = view.findViewById<EditText>(R.id.etReportReason).text.toString()
            // A missing id becomes empty text rather than null.
            val messageId = requireArguments().getString(MessageOptionsBottomSheetLsDataKey.MESSAGE_ID).orEmpty()
            // When a callback is set, the result goes only there, and the early return skips the
            // fragment result. The callback is a plain field, so a sheet recreated by the system
            // has none and falls through to the fragment result.
            onReport?.let { report ->
                report(messageId, reason)
                dismiss()
                return@setOnClickListener
            }
            // requireParentFragment throws when the sheet was not shown from a child fragment
            // manager.
            requireParentFragment().setFragmentResult(
                "messages_list_fragment_key", bundleOf(
                    MessageOptionsBottomSheetLsDataKey.MESSAGE_OPTIONS_ACTION to MessageOptions.REPORT,
                    MessageOptionsBottomSheetLsDataKey.FLAG_MESSAGE_ID to messageId,
                    MessageOptionsBottomSheetLsDataKey.FLAG_REPORT_REASON to reason
                )
            )
            dismiss()
        }
    }

    companion object {
        const val TAG = "ReportMessageBottomSheetDialog"

        fun newInstance(messageId: String, content: String) = ReportMessageBottomSheetDialog().apply {
            arguments = bundleOf(
                MessageOptionsBottomSheetLsDataKey.MESSAGE_ID to messageId,
                MessageOptionsBottomSheetLsDataKey.MESSAGE_CONTENT to content
            )
        }
    }
}
