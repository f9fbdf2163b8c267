/*
 * Shows a list of attachments one at a time in a web view, opened at a chosen index.
 * showAttachments packs the list and index into navigation arguments. loadArguments reads them
 * back into the view model's current attachment, full list and next/previous flags, then gives the
 * binding its click listener and view model. onDestroyView clears and destroys the web view when
 * the fragment's view is torn down.
 */
package com.branelor.attachments

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.branelor.attachments.ui.models.AttachmentUI
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.branelor.app.R
import common.BaseViewModel2
import databinding.AttachmentViewerBinding
import presentation.AttachmentViewerClickListener
import attachments.AttachmentViewerViewModel

class AttachmentViewerFragment : Hilt_AttachmentViewerFragment<AttachmentViewerBinding>() {

    val viewModel: AttachmentViewerViewModel by viewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        // The web view's history is cleared and the view destroyed together with the fragment's
        // view, so it is not kept past this point.
        binding.webView.run {
            clearHistory()
            destroy()
        }
    }

    override fun getLayoutId(): Int = 2131558444

    override fun getBaseViewModel(): BaseViewModel2 = viewModel

    override fun setupViews() {
        binding.toolbar.setNavigationOnClickListener {
            // The nav controller is looked up from the parent fragment, so this fragment must sit
            // inside one or requireParentFragment throws.
            NavHostFragment.findNavController(requireParentFragment()).navigateUp()
        }
    }

    override fun loadArguments() {
        // A missing "attachments" array becomes an empty list; an empty list or an out-of-range
        // "position" shows no attachment.
        val attachments = ((requireArguments()
            .getParcelableArray("attachments")?.map { it as AttachmentUI }) ?: emptyList())

        // A missing "position" reads as 0, which opens the first attachment.
        val currentIndex = requireArguments().getInt("position")

        with(viewModel) {
            currentAttachment.value = attachments.getOrNull(currentIndex)
            attachmentList.value = attachments
            // With zero or one attachment the flags are not written here and keep whatever the
            // view model already holds. Example: 3 attachments at index 2 gives hasNext false and
            // hasPrevious true.
            if (attachments.size > 1) {
                hasNext.value = currentIndex < (attachments.size - 1)
                hasPrevious.value = currentIndex > 0
            }
        }

        binding.run {
            navigationListener = AttachmentViewerClickListener(this@AttachmentViewerFragment)
            viewModel = this@AttachmentViewerFragment.viewModel
        }
    }

    companion object {
        /** Opens the viewer on [attachments], showing the one at [index]. */
        fun showAttachments(navController: NavController, attachments: List<AttachmentUI>, index: Int) =
            navController.navigate(R.id.attachmentViewerFragment, bundleOf("attachments" to attachments.toTypedArray(), "position" to index))
    }
}
