/*
 * Turns a tapped row of the message options sheet into a MessageOption for the dialog's
 * onOptionSelected callback. In every branch the dialog is dismissed before the callback runs.
 */
package app.chat.ui

import android.view.View
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog

class MessageOptionsClickListener(
    val dialog: MessageOptionsBottomSheetDialog,
    val optionIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Rows 1 and 3 pick their option from the message's state. Any index other than 0 to 3,
        // negatives included, falls through to DELETE.
        when (optionIndex) {
            0 -> {
                dialog.dismiss()
                dialog.onOptionSelected.invoke(MessageOption.MESSAGE_DETAILS)
            }
            1 -> {
                // A message that is already translated offers its original text instead of a
                // second translation.
                if (dialog.message.isTranslated) {
                    dialog.dismiss()
                    dialog.onOptionSelected.invoke(MessageOption.SHOW_ORIGINAL)
                } else {
                    dialog.dismiss()
                    dialog.onOptionSelected.invoke(MessageOption.TRANSLATE)
                }
            }
            2 -> {
                dialog.dismiss()
                dialog.onOptionSelected.invoke(MessageOption.COPY_TEXT)
            }
            3 -> {
                dialog.dismiss()
                // A resolved flag yields UNRESOLVE_FLAG, and an open one yields RESOLVE_FLAG.
                if (dialog.message.flagDetails.isResolved) {
                    dialog.onOptionSelected.invoke(MessageOption.UNRESOLVE_FLAG)
                } else {
                    dialog.onOptionSelected.invoke(MessageOption.RESOLVE_FLAG)
                }
            }
            else -> {
                dialog.dismiss()
                dialog.onOptionSelected.invoke(MessageOption.DELETE)
            }
        }
    }
}
