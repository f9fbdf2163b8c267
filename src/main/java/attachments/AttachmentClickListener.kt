package attachments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import app.R
import app.ui.section.AcceptanceQuestionViewHolder
import com.google.android.material.datepicker.MaterialDatePicker
import disclosure.ESignatureDisclosureAgreementFragmentArgs
import models.AcceptanceQuestion
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import renrorix.SchoolViewHolder
import renrorix.updateFavourites

/**
 * Clicks on the form's questions: 20 and 21 open a date question's picker ([owner]); 22 opens the
 * e-signature disclosure for the acceptance question [target] of the holder [owner]; 5, 6 and 7 open
 * the preview of a message's audio, file or image attachment (the holder [target] of the adapter
 * [owner]); 26 sends the favourite states of the school list that wait ([owner] is the row).
 */
class AttachmentClickListener(private val kind: Int, private val owner: Any, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            5, 6, 7 -> (owner as app.chat.attachments.AttachmentsAdapter).let {
                // bindingAdapterPosition is read at click time, so the row's current position is
                // used, not the one it was bound at.
                it.listener.openAttachmentPreview(it.currentList[(target as androidx.recyclerview.widget.RecyclerView.ViewHolder).bindingAdapterPosition])
            }
            // The picker goes on the child fragment manager of the fragment holding the clicked
            // view. findFragment throws if the view is in no fragment.
            20, 21 -> (owner as MaterialDatePicker<*>).show(FragmentManager.findFragment<Fragment>(view).childFragmentManager, null)
            // favouritesLock makes overlapping clicks send their states one after another. Nothing
            // runs when the binding has no view model.
            26 -> (owner as SchoolViewHolder).binding.viewModel?.let { viewModel ->
                viewModel.viewModelScope.launch { viewModel.favouritesLock.withLock { viewModel.updateFavourites() } }
            }
            else -> {
                // Every kind not named above ends up here, so owner and target must be the
                // acceptance holder and its question.
                val holder = owner as AcceptanceQuestionViewHolder
                val question = target as AcceptanceQuestion
                view.findNavController().navigate(
                    R.id.eSignatureDisclosureAgreementFragment,
                    ESignatureDisclosureAgreementFragmentArgs(question.id, holder.bindingAdapterPosition.toString(), holder.viewModel.form).toBundle()
                )
            }
        }
    }
}
