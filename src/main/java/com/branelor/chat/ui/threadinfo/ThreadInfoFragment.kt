/*
 * Thread details screen that asks ThreadInfoViewModel to load the thread whose id came through
 * navigation. It shows the thread's files and students in two lists and lets the ViewModel drive
 * the screen through its effect, state and file observers. A download takes two steps:
 * onAttachmentDownload remembers the attachment URL and opens a save picker, then the picker's Uri
 * result is paired with that URL for viewModel.downloadFile. The URL is kept in saved state so the
 * pairing survives a recreated screen.
 */
package com.branelor.chat.ui.threadinfo

import adapters.FileAdapter
import adapters.StudentsAdapter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.attachments2.AttachmentListener
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.appbar.CollapsingToolbarLayout
import contract.SaveFileContract
import dagger.hilt.android.AndroidEntryPoint
import databinding.ThreadInfoBinding
import app.bridge.MultiModeDelegate
import kotlinx.coroutines.launch
import recycler.DividerDecoration
import threadinfo.LoadThreadAction
import threadinfo.ThreadInfoArgs
import threadinfo.ThreadInfoViewModel
import utils.launchSave
import utils.observe

@AndroidEntryPoint
class ThreadInfoFragment : Hilt_ThreadInfoFragment(), AttachmentListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter's !! throws if it is
     * used outside that span, since the fragment outlives its view.
     */
    private var _binding: ThreadInfoBinding? = null
    private val viewModel by viewModels<ThreadInfoViewModel>()
    private val navArgs: ThreadInfoArgs by navArgs()
    private val fileAdapter = FileAdapter(this)
    private val listAdapter = StudentsAdapter()
    private val pagingCache = MultiModeDelegate(11)
    private val binding get() = _binding!!
    /**
     * Empty means no download is pending, and the result callback then ignores any Uri.
     */
    private var currentUrl: String = ""
    /**
     * Registered as a property initializer, before the fragment is created, as the Activity Result
     * API requires. A null Uri, as from a cancelled picker, does nothing.
     */
    private val downloadLauncher = registerForActivityResult(
        SaveFileContract()
    ) { uri: Uri? ->
        if (null != uri && currentUrl.isNotEmpty()) {
            viewModel.downloadFile(currentUrl, uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The picker may answer a recreated screen: the URL asked for before comes back with it.
        savedInstanceState?.getString("currentUrl")?.let { currentUrl = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads back.
        outState.putString("currentUrl", currentUrl)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ThreadInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so coming back from the back stack loads the thread again.
        viewModel.loadThread(LoadThreadAction(navArgs.threadId))
        binding.topAppBar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.fileContainer.adapter = fileAdapter
        binding.fileContainer.addItemDecoration(DividerDecoration(binding.fileContainer.context))
        // Launched in the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeEffects(this@ThreadInfoFragment)
        }
        binding.studentsContainer.adapter = listAdapter
        // Each emission of localeEvents or sharedEvents calls the matching observe method again
        // with this fragment.
        viewModel.localeEvents().observe(viewLifecycleOwner) {
            viewModel.observeState(this@ThreadInfoFragment)
        }
        viewModel.sharedEvents.observe(viewLifecycleOwner) {
            viewModel.observeFiles(this@ThreadInfoFragment)
        }
        binding.showMore.setOnClickListener {
            // WRAP_CONTENT lets the students list show every row. The button then hides, so this
            // screen cannot collapse the list again.
            binding.studentsContainer.layoutParams = binding.studentsContainer.layoutParams.apply {
                height = CollapsingToolbarLayout.LayoutParams.WRAP_CONTENT
            }
            binding.showMore.isVisible = false
        }
        binding.allStudentsCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
            viewModel.setIsMuted(isChecked)
        }
    }

    override fun onAttachmentDeleted(attachment: AttachmentUI) {

    }

    override fun onAttachmentDownload(attachment: AttachmentUI) {
        // Stored first because the picker result carries only the chosen Uri, not which file was
        // asked for.
        currentUrl = attachment.url
        downloadLauncher.launchSave(attachment.fileName, attachment.mimeType)
    }

    override fun showAttachmentOptions(
        message: MessageUI,
        attachment: AttachmentUI,
        isOwnerObserver: Boolean,
    ) {

    }

    override fun openAttachmentPreview(attachment: AttachmentUI) {
        // Passes a one-element array at position 0, so the preview opens on the tapped attachment
        // with no other pages.
        findNavController().navigate(
            R.id.action_threadInfoFragment_to_previewPagerFragment,
            bundleOf(
                "attachments" to listOf(attachment).toTypedArray(),
                "position" to 0
            )
        )
    }

    override fun onAttachmentRemoved(attachment: AttachmentUI) {

    }
}
