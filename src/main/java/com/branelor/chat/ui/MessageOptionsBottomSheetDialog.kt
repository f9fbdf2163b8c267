/*
 * A bottom sheet of per-message actions whose buttons depend on fields the caller sets before
 * showing it: message, currentUserId, canModerate and showLoadingState. onCreateView inflates the
 * binding, and onViewCreated then sets each button's visibility, label and click handling. Most
 * buttons report a MessageOptions value through optionsListener, while copy and delete go through
 * MessageOptionsClickListener. The binding exists only between onCreateView and onDestroyView.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.ui.MessageOption
import app.chat.ui.MessageOptionsClickListener
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.MessageOptionsBinding

class MessageOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * Receives the chosen action; no button here calls dismiss, so the sheet stays open after a
     * tap.
     */
    var optionsListener: ((MessageOptions) -> Unit)? = null
    var onOptionSelected: (MessageOption) -> Unit = {}
    var message: MessageUI = MessageUI()
    /**
     * Compared with message.createdBy to decide on delete, and passed to the flag checks.
     */
    var currentUserId: String = ""
    var canModerate = false
    var showLoadingState = false

    /**
     * Nullable so onDestroyView can drop the view; any binding!! access after that throws.
     */
    private var binding: MessageOptionsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MessageOptionsBinding.inflate(layoutInflater, container, false)

        // Provisional value only; each branch of onViewCreated sets this button's visibility
        // again.
        binding!!.btnReportMessage.visibility = View.VISIBLE.takeIf { canModerate } ?: View.GONE

        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The loading state hides translate and all three moderation buttons; copy and delete keep
        // their layout visibility and get no listener.
        if (showLoadingState) {
            binding!!.btnLoading.visibility = View.VISIBLE
            binding!!.btnTranslate.visibility = View.GONE
            binding!!.btnReportMessage.visibility = View.GONE
            binding!!.btnReportMessageDisabled.visibility = View.GONE
            binding!!.btnRemoveFlag.visibility = View.GONE

            // The loading button still sends TRANSLATE.
            binding!!.btnLoading.setOnClickListener { optionsListener?.invoke(MessageOptions.TRANSLATE) }
        } else {
            binding!!.btnLoading.visibility = View.GONE

            // The label toggles: a translated message offers the original, otherwise the
            // translation.
            binding!!.btnTranslate.text = getString(if (message.isTranslated) R.string.show_original else R.string.show_translation)
            binding!!.btnTranslate.setOnClickListener { optionsListener?.invoke(MessageOptions.TRANSLATE) }
            binding!!.btnCopyText.setOnClickListener(MessageOptionsClickListener(this, 2))
            // Only the author deletes a message.
            binding!!.btnDelete.visibility = if (message.createdBy == currentUserId) View.VISIBLE else View.GONE
            binding!!.btnDelete.setOnClickListener(MessageOptionsClickListener(this, 4))

            // Example, with isResolved false: a message flagged by currentUserId and unresolved
            // shows only the remove-flag button, and an unflagged unresolved message shows only
            // the report button.
            if (canModerate) {
                binding!!.btnReportMessage.visibility =
                    if (!message.isFlagged && message.flagDetails.isUnresolved) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                binding!!.btnReportMessageDisabled.visibility =
                    if ((message.isFlagged && !message.flagDetails.isFlaggedByMe(currentUserId)) || message.flagDetails.isResolved) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                binding!!.btnRemoveFlag.visibility =
                    if (message.isFlagged && message.flagDetails.isFlaggedByMe(currentUserId) && message.flagDetails.isUnresolved) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                binding!!.btnReportMessage.setOnClickListener { optionsListener?.invoke(MessageOptions.FLAG) }
                // btnReportMessageDisabled is still clickable and sends REPORT.
                binding!!.btnReportMessageDisabled.setOnClickListener { optionsListener?.invoke(MessageOptions.REPORT) }
                binding!!.btnRemoveFlag.setOnClickListener { optionsListener?.invoke(MessageOptions.REMOVE_FLAG) }
            } else {
                // Without moderation rights all three moderation buttons are hidden, whatever the
                // layout default is.
                binding!!.btnReportMessage.visibility = View.GONE
                binding!!.btnReportMessageDisabled.visibility = View.GONE
                binding!!.btnRemoveFlag.visibility = View.GONE
            }
        }
    }
}
