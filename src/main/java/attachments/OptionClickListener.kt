package attachments

import android.view.View
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog

/** Closes the attachment options sheet and reports [option] (0 select ... 5 share). */
class OptionClickListener(
    private val dialog: AttachmentOptionsBottomSheetDialog,
    private val option: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The sheet closes even when no callback is set to receive the option.
        dialog.dismiss()
        dialog.onAttachmentOptionSelected?.invoke(option)
    }
}
