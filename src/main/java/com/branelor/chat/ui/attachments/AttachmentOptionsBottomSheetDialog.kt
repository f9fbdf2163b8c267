/*
 * Shows a bottom sheet of attachment actions whose visible buttons depend on selection mode, the
 * report permission and the message's flag state, and ties each button to an option number from 0
 * to 5. The caller sets the public fields before the view is created, because onViewCreated reads
 * them once to decide visibility. If the sheet is opened with arguments and no callback was
 * assigned, it builds its own callback. That callback posts the picked option and the attachment
 * as a fragment result under RESULT_KEY.
 */
package com.branelor.chat.ui.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.branelor.attachments.ui.models.AttachmentUI
import attachments.OptionClickListener
import bindings.AttachmentOptionsBinding
import callbacks.Callback
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AttachmentOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated, so it can only be used once the view exists.
     */
    lateinit var binding: AttachmentOptionsBinding
    /**
     * These four are read only in onViewCreated, so changing them after the view is created does
     * not change which buttons show.
     */
    var isSelectionMode: Boolean = false
    var canReport: Boolean = false
    var currentUserId: String = ""
    var message = MessageUI()
    var attachmentHelper: Callback? = null
    var onAttachmentOptionSelected: ((Int) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AttachmentOptionsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Opened through navigation (from the thread's attachments), the sheet reads its attachment
        // from the arguments and hands the option picked back as a fragment result.
        val attachment = arguments?.let { args -> BundleCompat.getParcelableArray(args, "attachments", AttachmentUI::class.java)?.getOrNull(args.getInt("position")) as? AttachmentUI }
        // A callback assigned by the caller takes precedence, and the arguments path only fills
        // the gap. If the arguments are missing, or the position is past the array end, attachment
        // is null and no callback is made. A missing "position" reads as 0.
        if (onAttachmentOptionSelected == null && attachment != null) {
            onAttachmentOptionSelected = { option -> setFragmentResult(RESULT_KEY, bundleOf("option" to option, "attachment" to attachment)) }
        }
        if (isSelectionMode) {
            binding.btnSelectAttachment.visibility = View.VISIBLE
            binding.btnReportAttachment.visibility = View.GONE
            binding.btnReportAttachmentDisabled.visibility = View.GONE
            binding.btnRemoveFlag.visibility = View.GONE
            binding.btnDownloadAttachment.visibility = View.GONE
            binding.btnShareAttachment.visibility = View.GONE
            // Selection mode hides every other button and wires only option 0.
            binding.btnSelectAttachment.setOnClickListener(OptionClickListener(this, 0))
        } else {
            binding.btnSelectAttachment.visibility = View.GONE
            if (canReport) {
                // An unflagged, unresolved message shows option 1. A message flagged by another
                // user, or one whose flag is resolved, shows the disabled option 2. A message
                // flagged by currentUserId and unresolved shows option 3 to remove the flag.
                binding.btnReportAttachment.visibility = if (!message.isFlagged && message.flagDetails.isUnresolved) View.VISIBLE else View.GONE
                // This reads as (flagged and not by me) or resolved, so a resolved flag shows the
                // disabled button even when the user set it.
                binding.btnReportAttachmentDisabled.visibility = if (message.isFlagged && !message.flagDetails.isFlaggedByMe(currentUserId) || message.flagDetails.isResolved) View.VISIBLE else View.GONE
                binding.btnRemoveFlag.visibility = if (message.isFlagged && message.flagDetails.isFlaggedByMe(currentUserId) && message.flagDetails.isUnresolved) View.VISIBLE else View.GONE
                binding.btnReportAttachment.setOnClickListener(OptionClickListener(this, 1))
                binding.btnReportAttachmentDisabled.setOnClickListener(OptionClickListener(this, 2))
                binding.btnRemoveFlag.setOnClickListener(OptionClickListener(this, 3))
            } else {
                binding.btnReportAttachment.visibility = View.GONE
                binding.btnReportAttachmentDisabled.visibility = View.GONE
                binding.btnRemoveFlag.visibility = View.GONE
            }
            // This path never sets download and share visibility, so both keep whatever the layout
            // gives them.
            binding.btnDownloadAttachment.setOnClickListener(OptionClickListener(this, 4))
            binding.btnShareAttachment.setOnClickListener(OptionClickListener(this, 5))
        }
    }

    companion object {
        const val defaultIndex: Int = 0

        /** The fragment result that carries the option picked for an attachment from the arguments. */
        const val RESULT_KEY = "attachment_options"
    }
}
