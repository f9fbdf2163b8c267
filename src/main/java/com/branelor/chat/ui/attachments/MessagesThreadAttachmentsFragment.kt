/*
 * Lists the attachments of one message thread and lets the user download or share each one. Rows
 * report back through the AttachmentListener methods. Asking for options navigates to
 * AttachmentOptionsBottomSheetDialog with the attachment in its arguments, and the sheet's
 * fragment result comes back to the listener set in setupViews. A download first stores the
 * attachment URL and then starts a document picker, whose callback copies from that URL into the
 * chosen document. The URL is kept in the saved state so the callback still has it after the
 * screen is recreated.
 */
package com.branelor.chat.ui.attachments

import adapters.AttachmentsAdapter
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.attachments.ThreadAttachmentsFragmentArgs
import app.chat.attachments.LifecycleCollectionLauncher
import android.content.Intent
import androidx.core.os.BundleCompat
import app.chat.attachments.ThreadAttachmentsViewModel
import bindings.ThreadAttachmentsFragmentBinding
import app.bridge.MultiModeDelegate
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import dagger.hilt.android.AndroidEntryPoint
import decoration.DividerDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.attachments2.AttachmentListener
import paging.ThreadSubscription
import utils.DimenUtils

@AndroidEntryPoint
class MessagesThreadAttachmentsFragment : Hilt_MessagesThreadAttachmentsFragment<ThreadAttachmentsFragmentBinding>(),
    AttachmentListener {

    private val args: ThreadAttachmentsFragmentArgs by navArgs()
    /**
     * Created with this fragment as its listener, so row events arrive in the overrides below.
     */
    private val adapter = AttachmentsAdapter(this)
    val attachmentsAdapter get() = adapter

    override val viewModel: ThreadAttachmentsViewModel by viewModels()


    @LayoutRes
    override fun getLayoutId(): Int = R.layout.thread_attachments_fragment

    override fun loadThread() {
        // Loads by the threadId navigation argument.
        viewModel.loadMessagesWithThreadId(args.threadId)
    }

    private var attachmentUrl: String = String()
    private val selectionTracker = MultiModeDelegate(11)

    // Saves the last requested attachment to the document the user picked
    private val downloadLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
        uri?.let { destinationUri ->
            val currentUri = attachmentUrl.toUri()
            // A null uri, as when the picker is dismissed, skips the copy. attachmentUrl is read
            // here rather than captured, so it must hold the right URL before the picker starts.
            ThreadSubscription.Companion.downloadFile(requireContext(), currentUri, destinationUri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The picker may answer a recreated screen: the URL asked for before comes back with it.
        savedInstanceState?.getString("attachmentUrl")?.let { attachmentUrl = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("attachmentUrl", attachmentUrl)
    }

    override fun setupViews() {
        viewBinding.recyclerviewAttachments.adapter = adapter
        viewBinding.recyclerviewAttachments.addItemDecoration(DividerDecoration(viewBinding.recyclerviewAttachments.context))
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleCollectionLauncher()
        }
        // The options sheet opened from a row hands back the option picked: 4 downloads, 5 shares.
        parentFragmentManager.setFragmentResultListener(AttachmentOptionsBottomSheetDialog.RESULT_KEY, viewLifecycleOwner) { _, result ->
            val attachment = BundleCompat.getParcelable(result, "attachment", AttachmentUI::class.java) ?: return@setFragmentResultListener
            // Options 0 to 3 are not handled here. When opened from onShowAttachmentOptions, the
            // sheet keeps its default fields, so its select and report buttons stay hidden.
            when (result.getInt("option")) {
                4 -> onDownloadAttachment(attachment)
                // Shares the URL as plain text through a chooser with no title, not the file
                // itself.
                5 -> startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, attachment.url), null))
            }
        }
        viewBinding.mtoolbarThreadAttachments.setNavigationOnClickListener {
              findNavController().navigateUp()
        }
    }

    override fun onDownloadAttachment(
        attachment: AttachmentUI,
    ) {
        // The URL is stored before the picker starts, because the launcher callback reads it from
        // this field rather than receiving it.
        attachmentUrl = attachment.url
        // Hands over the launcher together with the file name and mime type for the new document.
        DimenUtils.downloadFile(downloadLauncher, attachment.fileName, attachment.mimeType)
    }

    override fun onShowAttachmentOptions(attachment: AttachmentUI) {
        val bundle = Bundle().apply {
            // The sheet reads the keys "attachments" and "position", so a one-element array with
            // position 0 selects this attachment.
            putParcelableArray("attachments", listOf(attachment).toTypedArray())
            putInt("position", 0)
        }
        findNavController().navigate(
            R.id.action_MessagesThreadAttachmentsFragment_to_attachmentOptionsBottomSheetDialog, bundle
        )
    }

    override fun onAttachmentSelectionChanged(attachment: AttachmentUI) {
        // Not used in this fragment.
    }

    override fun onAttachmentClick(attachment: AttachmentUI) {
        // Not used in this fragment.
    }

    override fun onAttachmentFlagged(message: MessageUI,attachment: AttachmentUI, isFlagged: Boolean) {
        // Not used in this fragment.
    }

    companion object {
        const val defaultIndex: Int = 0
    }
}
