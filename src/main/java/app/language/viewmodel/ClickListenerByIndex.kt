package app.language.viewmodel

import android.view.View
import app.ui.section.FilesQuestionViewHolder
import common.ResourceBoolean

/**
 * Clicks told apart by [index]: 25 is a form's files question asking for the attachment menu
 * ([owner] is its FilesQuestionViewHolder).
 */
class ClickListenerByIndex(private val index: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any other index does nothing. For 25, an owner other than FilesQuestionViewHolder throws
        // ClassCastException.
        when (index) {
            25 -> (owner as FilesQuestionViewHolder).viewModel.menuAttachments.value = ResourceBoolean(true)
        }
    }
}
