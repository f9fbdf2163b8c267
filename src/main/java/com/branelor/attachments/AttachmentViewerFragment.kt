package com.branelor.attachments

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.branelor.attachments.ui.models.AttachmentUI
import common.BaseViewModel
import databinding.AttachmentViewerBinding
import presentation.AttachmentViewerClickListener
import attachments.AttachmentViewerViewModel

class AttachmentViewerFragment : Hilt_AttachmentViewerFragment<AttachmentViewerBinding>() {

    private val viewModel: AttachmentViewerViewModel by viewModels()

    /**
     * The WebView is cleared and destroyed only after the base view teardown, so it never outlives
     * the fragment's view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.webView.run {
            clearHistory()
            destroy()
        }
    }

    override fun getLayoutId(): Int = 2131558444

    override fun getBaseViewModel(): BaseViewModel = viewModel

    override fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(requireParentFragment()).navigateUp()
        }
    }

    override fun loadArguments() {
        // A missing "attachments" array becomes an empty list, but the index lookup below still
        // throws on an empty list or an out-of-range "position".
        val attachments = ((requireArguments()
            .getParcelableArray("attachments") as Array<AttachmentUI>?) ?: emptyArray()).toList()

        val currentIndex = requireArguments().getInt("position")

        with(viewModel) {
            currentAttachment.value = attachments[currentIndex]
            attachmentList.value = attachments
            // With one attachment, hasNext and hasPrevious keep their view-model defaults. With
            // three and position 2, hasNext is false and hasPrevious is true.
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
}
