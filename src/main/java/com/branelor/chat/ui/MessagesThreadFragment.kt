/*
 * Shows one chat thread, or a draft for a new one, and turns user actions into calls on the thread
 * view model. Live data and flows from the view model feed the reversed message list, the
 * recipients list, the sender box and the toolbar. Bottom sheets and navigation handle message,
 * attachment and failure options. onResume loads the thread named in the navigation arguments each
 * time the screen returns, or marks the state as a new thread, and onPause undoes its keyboard
 * mode and stops audio. A save dialog picks where a download goes: the URL is kept in a field
 * across recreation until the view model's bytes are written there.
 */
package com.branelor.chat.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import app.chat.ui.BuildChatAttachmentAction
import app.chat.ui.OpenChatAttachmentPicker
import app.chat.ui.ShowNotify
import app.chat.ui.ConfirmDownload
import app.chat.ui.ShareAttachment
import android.content.Intent
import com.branelor.attachments.AttachmentsBottomSheetDialog
import app.chat.ui.MessageOption
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.MessagesThreadAdapter
import adapters.RecipientsAdapter
import audio.AudioPlayerAdapter
import common.BaseViewModel2
import app.auth.LanguageViewModel
import base.collectWithLifecycle
import base.hideKeyboard
import base.launchSaveFile
import base.onQueryTextChange
import base.showSnackbar
import app.chat.ui.MessagesThreadFragmentArgs
import app.chat.ui.OpenFailedMessageOptions
import app.chat.ui.OpenMessageOptions
import app.chat.ui.RemoveMessageFlag
import app.chat.ui.ShowOriginalText
import app.chat.ui.TranslateMessageAction
import app.chat.ui.SendMessage
import app.chat.ui.ThreadCreated
import app.chat.ui.ActionMessagesThreadToInfo
import app.chat.ui.ShowThreadInfo
import app.chat.ui.ThreadInfoRequest
import app.chat.ui.requestThread
import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import com.branelor.chat.R
import app.chat.ui.MessagesThreadViewModel
import chat.ThreadCreatedEvent
import chat.ThreadState
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog
import com.branelor.chat.ui.models.MessageUI
import contracts.SaveFileContract
import dagger.hilt.android.AndroidEntryPoint
import app.attachments.MessagesThreadBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.attachments2.AttachmentListener
import media.AudioStatusHolder

/**
 * Besides the screen, it serves as the AttachmentListener that the message adapter and the sender
 * box call back into.
 */
@AndroidEntryPoint
class MessagesThreadFragment() : Hilt_MessagesThreadFragment<MessagesThreadBinding>(),
    AttachmentListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Every call site reads the view model through here, so all of them share the one instance
     * that viewModels() creates.
     */
    fun getThreadViewModel(): MessagesThreadViewModel {
        return threadViewModel
    }

    override fun getBaseViewModel(): BaseViewModel2 = getThreadViewModel()

    override fun getLayoutId(): Int =
        R.layout.messages_thread_fragment

    /**
     * The id is null for a draft; the notification-center flag decides which of the two toolbars
     * setupViews shows.
     */
    override fun loadArguments() {
        getThreadViewModel().markCurrentThreadRead(getThreadArgs().thread?.id)
        isNotificationCenter = getThreadArgs().showNotificationCenterHeader
    }

    fun getThreadArgs(): MessagesThreadFragmentArgs {
        return threadArgs
    }

    override fun setupViews() {
        // Exactly one of the two toolbars is visible at a time.
        binding.toolbarChat.visibility =
            if (!isNotificationCenter) View.VISIBLE else View.GONE

        binding.layoutNotificationCenterToolbarWrapper.visibility =
            if (isNotificationCenter) View.VISIBLE else View.GONE

        // Any message event, whatever its payload, makes the view model refresh the whole thread.
        getThreadViewModel().messageEvents.observe(viewLifecycleOwner) {
            getThreadViewModel().updateThread()
        }

        // One player and one status holder per view, shared with the adapter so a single clip
        // plays at a time; onPause and a toolbar tap stop it.
        mediaPlayerHolder = AudioPlayerAdapter(requireContext())
        audioStatus = AudioStatusHolder()

        val inputText = binding.senderCenterBox.text
        // The sender box keeps its icon and touch handling only when the flag manager is enabled
        // and the user's role is not "student"; otherwise the drawables are cleared.
        val isEnabled = getThreadViewModel().flagManager.isEnabled
        val shouldShowIcon =
            isEnabled && getThreadViewModel().roomsUser.user.value.role != "student"

        if (!shouldShowIcon) {
            inputText.setCompoundDrawables(null, null, null, null)
        } else {
            inputText.setOnTouchListener { view, event ->
                binding.senderCenterBox.onInputTouch(view, event)
            }
        }

        // With reverseLayout on, position 0 is the newest message at the bottom, so this scrolls
        // to the latest.
        getThreadViewModel().scrollToBottomEvents.collectWithLifecycle(viewLifecycleOwner) {
            binding.messagesRecycler.scrollToPosition(0)
        }

        // The fragment is passed as the adapter's attachment listener; the lambda resends a failed
        // message.
        messagesThreadAdapter = MessagesThreadAdapter(
            getThreadViewModel(),
            this,
            { message -> getThreadViewModel().resendMessage(message) },
            mediaPlayerHolder,
            audioStatus
        )
        val layoutManager = LinearLayoutManager(context)
        layoutManager.reverseLayout = true

        binding.messagesRecycler.apply {
            adapter = messagesThreadAdapter
            setLayoutManager(layoutManager)
        }

        recipientsAdapter = RecipientsAdapter(getThreadViewModel())
        binding.recipientsRecycler.adapter = recipientsAdapter

        // Each query change searches contacts, for picking recipients of a draft.
        binding.searchViewContacts.onQueryTextChange(lifecycle) { query ->
            getThreadViewModel().searchContacts(query)
        }

        // Tied to this fragment's lifecycle, so the back callback goes away with it.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            binding.root.findNavController().navigateUp()
        }
        binding.toolbarChat.setOnClickListener {
            mediaPlayerHolder.stopPlaying()
        }
        // The header's names open the thread's members.
        binding.headerTitle.setOnClickListener {
            getThreadArgs().thread?.let { binding.root.findNavController().navigate(R.id.messagesThreadMembersFragment, bundleOf("threadId" to it.id)) }
        }

        // The toolbar's menu opens the thread's info, its attachments and the voice recorder.
        getThreadArgs().thread?.let { thread ->
            binding.toolbarChat.menu.add(0, R.id.menuThreadInfo, 0, R.string.thread_info)
            binding.toolbarChat.menu.add(0, R.id.menuThreadAttachments, 0, R.string.attachments)
            binding.toolbarChat.menu.add(0, R.id.menuRecordAudio, 0, R.string.voice_message)
            // Items exist only for an existing thread, and every click counts as handled.
            binding.toolbarChat.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    // This only sends the request; the info screen opens when threadEvents later
                    // emits ShowThreadInfo.
                    R.id.menuThreadInfo -> getThreadViewModel().viewModelScope.launch { getThreadViewModel().requestThread(ThreadInfoRequest(thread.id)) }
                    R.id.menuThreadAttachments -> binding.root.findNavController().navigate(R.id.messagesThreadAttachmentsFragment, bundleOf("threadId" to thread.id))
                    // The recorded file is attached as a picked one is.
                    R.id.menuRecordAudio -> RecordAudioMessageFragment().apply {
                        // The file's own name becomes the attachment name.
                        recordedFile = { getThreadViewModel().uploadAttachment(it.inputStream(), it.name) }
                    }.show(childFragmentManager, RecordAudioMessageFragment::class.java.simpleName)
                }
                true
            }
        }

        getThreadViewModel().threadTitle.observe(viewLifecycleOwner) {
            binding.toolbarChat.title = it
        }

        getThreadViewModel().messages.observe(viewLifecycleOwner) {
            // Paging data is bound to the view lifecycle so loading stops with the view.
            messagesThreadAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }

        binding.senderCenterBox.setListener(this)
        // Attaching goes through an action; the picker opens when the view model answers with
        // OpenChatAttachmentPicker.
        binding.senderCenterBox.onSend = { getThreadViewModel().onAction(SendMessage(it)) }
        binding.senderCenterBox.onAttach = { getThreadViewModel().onAction(BuildChatAttachmentAction) }

        getThreadViewModel().recipients.observe(viewLifecycleOwner) {
            recipientsAdapter.submitList(it)
        }
        // Any change in the selection clears the search box, whatever the query was.
        getThreadViewModel().selectedRecipients.observe(viewLifecycleOwner) {
            binding.searchViewContacts.setQuery("", false)
        }
        getThreadViewModel().isSendEnabled.asLiveData().observe(viewLifecycleOwner) {
            binding.senderCenterBox.isSendEnabled = it
        }
        getThreadViewModel().threadDeleted.observe(viewLifecycleOwner) {
            binding.root.findNavController().navigateUp()
        }
        getThreadViewModel().pendingAttachments.observe(viewLifecycleOwner) {
            binding.senderCenterBox.setAttachments(it)
        }
        getThreadViewModel().pendingRemovedAttachments.observe(viewLifecycleOwner) {
            binding.senderCenterBox.setRemovedAttachments(it)
        }
        getThreadViewModel().isTranslationAvailable.observe(viewLifecycleOwner) {
            binding.senderCenterBox.isTranslationAvailable = it
        }
        getThreadViewModel().isTranslating.observe(viewLifecycleOwner) {
            binding.senderCenterBox.isTranslating = it
        }

        // Only ShowThreadInfo is acted on here; other thread events are ignored.
        getThreadViewModel().threadEvents.collectWithLifecycle(viewLifecycleOwner) { event ->
            if (event is ShowThreadInfo) binding.root.findNavController().navigate(ActionMessagesThreadToInfo(event.threadId))
        }
        // The target is the URI from the save dialog; if no stream opens, the bytes are dropped
        // silently.
        getThreadViewModel().downloadedFiles.collectWithLifecycle(viewLifecycleOwner) { (uri, bytes) ->
            requireContext().contentResolver.openOutputStream(uri)?.use { it.write(bytes) }
        }

        getThreadViewModel().messagesListViewEvents.collectWithLifecycle(viewLifecycleOwner) { event ->
            when (event) {
                is OpenFailedMessageOptions -> MessageFailedBottomSheetDialog().apply {
                    // The failed-message sheet either sends the message again or deletes it.
                    resendListener = { getThreadViewModel().resendMessage(event.message) }
                    deleteListener = { getThreadViewModel().deleteMessage(event.message) }
                }.show(childFragmentManager, MessageFailedBottomSheetDialog::class.java.simpleName)
                is OpenMessageOptions -> showMessageOptions(event.message)
                is OpenChatAttachmentPicker -> openAttachmentPicker()
                is ShowNotify -> showSnackbar(binding.root, event.notify.message, true)
                is ConfirmDownload -> onAttachmentDownload(event.attachment)
                is ShareAttachment -> startActivity(
                    Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, event.attachment.url), null)
                )
                // The created thread takes the draft's place, with its confirmation.
                is ThreadCreated -> binding.root.findNavController().navigate(
                    R.id.messagesThreadFragment,
                    bundleOf("thread" to event.thread, "showThreadCreatedMessage" to true),
                    navOptions { popUpTo(R.id.messagesThreadFragment) { inclusive = true } }
                )
            }
        }

        // The confirmation is shown only once per fragment instance
        if (getThreadArgs().showThreadCreatedMessage && isFirstLaunch) {
            showSnackbar(binding.root, getString(R.string.thread_ready_title), false)
            // Clears the menu items added above, but only on the first view; a recreated view
            // keeps them, because isFirstLaunch stays false.
            binding.toolbarChat.menu.clear()
            getThreadViewModel().navigationListener.postValue(ThreadCreatedEvent)
            isFirstLaunch = false
        }
    }

    /** The attachments sheet with the slots the message has left; each picked file is uploaded once. */
    private fun openAttachmentPicker() {
        // One set per sheet opening: Set.add returns false for a repeat, so a URI picked twice, as
        // file or link, is handled once.
        val uploaded = mutableSetOf<Uri>()
        AttachmentsBottomSheetDialog().apply {
            // Slots left out of 10: with 3 attachments pending the sheet allows 7, and with no
            // pending list it allows 10.
            arguments = bundleOf("formsAttachmentLimit" to 10 - getThreadViewModel().pendingAttachments.value.orEmpty().size)
            attachmentListener = { picked ->
                picked.filterIsInstance<Uri>().filter { uploaded.add(it) }.forEach { uri ->
                    this@MessagesThreadFragment.requireContext().contentResolver.openInputStream(uri)?.let {
                        getThreadViewModel().uploadAttachment(it, displayName(uri))
                    }
                }
            }
            // A link waits in the sender box as it is, with no file behind it.
            linkListener = { links ->
                links.orEmpty().filter { uploaded.add(it) }.forEach {
                    // The link's text fills the first three fields, with the MIME type
                    // "text/uri-list".
                    getThreadViewModel().addAttachment(AttachmentUI(it.toString(), it.toString(), it.toString(), "text/uri-list"))
                }
            }
            // Status updates from the sheet are ignored.
            statusListener = { _, _ -> }
        }.show(childFragmentManager, AttachmentsBottomSheetDialog::class.java.simpleName)
    }

    /**
     * Takes the first row's display name; if there is no cursor or no row, it falls back to the
     * URI's last path segment, so ".../document/42" gives "42", and a URI without a path gives "".
     */
    private fun displayName(uri: Uri): String =
        requireContext().contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor -> cursor.takeIf { it.moveToFirst() }?.getString(0) } ?: uri.lastPathSegment.orEmpty()

    /** Translate or show the original, report, take back a flag or delete, as the flag rules allow. */
    private fun showMessageOptions(message: MessageUI) {
        val viewModel = getThreadViewModel()
        // The user is read once, when the sheet opens; later role changes don't affect an open
        // sheet.
        val user = viewModel.roomsUser.user.value
        MessageOptionsBottomSheetDialog().apply {
            this.message = message
            currentUserId = user.id
            // Moderation needs both the report permission and a role other than "student".
            canModerate = viewModel.flagManager.canReport && user.role != "student"
            optionsListener = { option ->
                dismiss()
                when (option) {
                    // Toggles the message: a translated one goes back to its original, any other
                    // is translated.
                    MessageOptions.TRANSLATE -> viewModel.onAction(
                        if (message.isTranslated) ShowOriginalText(message) else TranslateMessageAction(message.id)
                    )
                    // The report screen sends the report with its reason and comes back here.
                    MessageOptions.FLAG -> this@MessagesThreadFragment.binding.root.findNavController().navigate(
                        R.id.reportMessageFragment,
                        bundleOf(MessageOptionsBottomSheetLsDataKey.MESSAGE_ID to message.id, MessageOptionsBottomSheetLsDataKey.MESSAGE_CONTENT to message.content)
                    )
                    MessageOptions.REMOVE_FLAG -> RemoveMessageFlagBottomSheetDialog().apply {
                        onRemove = { viewModel.onAction(RemoveMessageFlag(message)) }
                    }.show(this@MessagesThreadFragment.childFragmentManager, RemoveMessageFlagBottomSheetDialog::class.java.simpleName)
                    // Deletes at once, with no confirmation sheet, unlike taking back a flag.
                    MessageOptions.DELETE -> viewModel.deleteMessage(message)
                    // The disabled report button: the message is reported already.
                    MessageOptions.REPORT -> Unit
                }
            }
            // A second callback using the MessageOption type: copying puts the message text on the
            // clipboard under the label "message", and unlisted options do nothing.
            onOptionSelected = { option ->
                when (option) {
                    MessageOption.COPY_TEXT -> requireContext().getSystemService(ClipboardManager::class.java)
                        .setPrimaryClip(ClipData.newPlainText("message", message.content))
                    MessageOption.DELETE -> viewModel.deleteMessage(message)
                    else -> Unit
                }
            }
        }.show(childFragmentManager, MessageOptionsBottomSheetDialog::class.java.simpleName)
    }

    /**
     * The JVM getter name is fixed so the public getThreadViewModel doesn't clash with a generated
     * getter.
     */
    @get:JvmName("threadViewModel")
    private val threadViewModel: MessagesThreadViewModel by viewModels()
    private val sharedViewModel: LanguageViewModel by activityViewModels()
    @get:JvmName("threadArgs")
    private val threadArgs: MessagesThreadFragmentArgs by navArgs()

    /**
     * Registered when the fragment is built, as the Activity Result API requires before the
     * STARTED state; the callback only gets the URI, so the URL comes from downloadUrl.
     */
    private val downloadLauncher = registerForActivityResult(
        SaveFileContract()
    ) { uri ->
        getThreadViewModel().downloadAttachment(downloadUrl, uri)
    }
    /**
     * Set by onAttachmentDownload right before the save dialog opens and kept in the saved state.
     */
    private var downloadUrl = ""
    private lateinit var messagesThreadAdapter: MessagesThreadAdapter
    /**
     * Lives on the instance, not the view, so it survives view recreation but not a recreated
     * fragment.
     */
    private var isFirstLaunch: Boolean = true
    private lateinit var recipientsAdapter: RecipientsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The picker may answer a recreated screen: the URL asked for before comes back with it.
        savedInstanceState?.getString("downloadUrl")?.let { downloadUrl = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with onCreate so a pending download still knows its URL after recreation.
        outState.putString("downloadUrl", downloadUrl)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen reloads the thread.
        val initialThread = getThreadArgs().thread

        with(getThreadViewModel()) {
            // A draft gets NewThread; for an existing thread the null is replaced at once by
            // LoadingThread, translation is reset, and the load runs in the view model's scope.
            draftMessageState.value =
                if (initialThread == null) ThreadState.NewThread else null
            if (initialThread != null) {
                draftMessageState.value = ThreadState.LoadingThread
                translationState.value = false
                viewModelScope.launch { loadThread(initialThread) }
            }
        }

        // Resize while visible so the sender box stays above the keyboard; onPause sets pan mode
        // again.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onDestroy() {
        val viewModel = getThreadViewModel()
        // Clears the repository's cache for the selected thread, using "" when none is selected.
        viewModel.messagesThreadRepository.clearThread(
            viewModel.selectedThreadState.value?.id ?: ""
        )
        super.onDestroy()
    }

    private lateinit var mediaPlayerHolder: AudioPlayerAdapter
    private lateinit var audioStatus: AudioStatusHolder

    private var isNotificationCenter = false
    override fun bindViewModel() {
        // invalidateAll and executePendingBindings apply the new binding right away instead of on
        // the next frame.
        binding.viewModel = getThreadViewModel()
        binding.apply {
            invalidateAll()
            executePendingBindings()
        }
    }

    override fun onPause() {
        // The keyboard is hidden and pan mode set before the screen pauses.
        hideKeyboard(binding.root)
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        super.onPause()
        // Stops playback only if something is playing; the player may be null.
        mediaPlayerHolder.player?.takeIf { it.isPlaying }?.stop()
    }

    /**
     * Works on a copy of removedAttachments. If the attachment is in it, the copy drops it and a
     * server delete under "chat_threads" runs in the view model's scope, with its results ignored.
     * For [a, b], deleting a sends a's id and leaves [b]. For an item not in the list, nothing is
     * sent. Either way the list is assigned again, so observers are notified.
     */
    override fun onAttachmentDeleted(attachment: AttachmentUI) {
        with(getThreadViewModel()) {
            val copiedList =
                ArrayList<AttachmentUI>().apply { addAll(removedAttachments.value ?: emptyList()) }
            if (copiedList.contains(attachment)) {
                copiedList.remove(attachment)
                attachmentsRepository.deleteAttachments(
                    "chat_threads",
                    listOf(attachment.id)
                ).onEach { }.launchIn(viewModelScope)
            }
            removedAttachments.value = copiedList
        }
    }

    override fun onAttachmentDownload(attachment: AttachmentUI) {
        // Kept before the dialog opens, because the launcher's result brings only the chosen URI.
        downloadUrl = attachment.url

        launchSaveFile(
            downloadLauncher,
            attachment.fileName,
            attachment.mimeType
        )
    }

    override fun showAttachmentOptions(
        message: MessageUI,
        attachment: AttachmentUI,
        isSelectionMode: Boolean
    ) {
        // Report permission and user id are read when the sheet opens; a chosen option goes back
        // to the view model with its attachment and message.
        with(getThreadViewModel()) {
            val canReport = flagManager.canReport
            val currentUserId = roomsUser.user.value.id
            AttachmentOptionsBottomSheetDialog().apply {
                this.canReport = canReport
                this.currentUserId = currentUserId
                this.message = message
                this.onAttachmentOptionSelected = { option ->
                    getThreadViewModel().onAttachmentOptionSelected(option, attachment, message)
                }
                this.isSelectionMode = isSelectionMode
            }.show(
                childFragmentManager,
                AttachmentOptionsBottomSheetDialog::class.java.simpleName
            )
        }
    }

    override fun openAttachmentPreview(attachment: AttachmentUI) {
        val controller = binding.root.findNavController()
        // The preview always gets a one-item list starting at position 0, not the message's other
        // attachments.
        val attachments: Collection<AttachmentUI> = listOf(attachment)
        val bundle = Bundle().apply {
            putParcelableArray("attachments", attachments.toTypedArray())
            putInt("position", 0)
        }
        controller.navigate(
            R.id.action_messagesThreadFragment_to_attachmentPreviewDialog,
            bundle,
            null,
            null
        )
    }

    /**
     * Same steps as onAttachmentDeleted, on the attachmentsToRemove list instead of
     * removedAttachments.
     */
    override fun onAttachmentRemoved(attachment: AttachmentUI) {
        with(getThreadViewModel()) {
            val attachments = ArrayList<AttachmentUI>().apply {
                addAll(attachmentsToRemove.value ?: emptyList())
            }
            if (attachments.contains(attachment)) {
                attachments.remove(attachment)
                attachmentsRepository.deleteAttachments(
                    "chat_threads",
                    listOf(attachment.id)
                ).onEach { }.launchIn(viewModelScope)
            }
            attachmentsToRemove.value = attachments
        }
    }
}
