/*
 * A bottom sheet for adding attachments from photos, camera, files, video and typed links, backed
 * by AttachmentUploadViewModel. Every pick or submitted link goes into the view model through
 * onAttachmentsChanged or addLinks. View-model state goes back to the host through
 * attachmentListener, linkListener and statusListener. These are lateinit, so the host must set
 * them before the sheet's view is created. onViewCreated loads limits and earlier attachments and
 * links from the arguments, then registers imagePicker. File picks must pass isAttachmentAllowed
 * before they are accepted.
 */
package com.branelor.attachments

import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import common.DispatchersProvider
import base.collectWithLifecycle
import common.showSnackbar
import databinding.AttachmentsBottomSheetBinding
import extensions.orZero
import app.chat.ui.AttachmentKind
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import attachments.AttachmentUploadViewModel
import preferences.PreferenceStore
import utils.ContextUtils

class AttachmentsBottomSheetDialog : Hilt_AttachmentsBottomSheetDialog() {
    companion object {
        /**
         * Opens the URI read-only and returns the descriptor's length, falling back through orZero
         * when no descriptor is returned; an unknown length (-1) is returned unchanged.
         */
        fun getFileSize(dialog: AttachmentsBottomSheetDialog, uri: Uri): Long {
            val assetFileDescriptor: AssetFileDescriptor? =
                dialog.requireContext().contentResolver.openAssetFileDescriptor(
                    uri,
                    "r"
                )
            val length = assetFileDescriptor?.length.orZero()
            // The descriptor is only needed for its length, so it is closed straight away.
            assetFileDescriptor?.close()

            return length
        }
    }

    lateinit var binding: AttachmentsBottomSheetBinding
    /**
     * Called from observers in onViewCreated and from onResume; reading it before the host assigns
     * it throws.
     */
    lateinit var attachmentListener: (List<Any>) -> Unit
    lateinit var linkListener: (List<Uri>?) -> Unit
    lateinit var statusListener: (Any?, Any?) -> Unit
    /**
     * Assigned only in onViewCreated, which every launch of it relies on.
     */
    private lateinit var imagePicker: ActivityResultLauncher<PickVisualMediaRequest>

    private var pendingAction: (List<Uri>) -> Unit = { }

    @Inject
    lateinit var dispatchers: DispatchersProvider

    @Inject
    lateinit var preferences: PreferenceStore

    private val attachmentViewModel: AttachmentUploadViewModel by viewModels()

    /**
     * A cancelled pick gives a null URI and is ignored. A rejected file leaves the sheet open so
     * its snackbar stays visible.
     */
    private val documentPickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            if (isAttachmentAllowed(uri)) {
                attachmentViewModel.onAttachmentsChanged(
                    listOf(it),
                    getDisplayName(it)
                )
                dismiss()
            }
        }
    }

    /**
     * A chosen video is handed over with its display name and the sheet closes; a cancel does
     * nothing.
     */
    private val mediaPickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {

            attachmentViewModel.onAttachmentsChanged(
                listOf(it),
                getDisplayName(it)
            )
            dismiss()

        }
    }

    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            attachmentViewModel.onAttachmentsChanged(
                listOf(it),
                getDisplayName(it)
            )
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AttachmentsBottomSheetBinding.inflate(LayoutInflater.from(requireContext()))

        binding.viewModel = attachmentViewModel
        // Passing false makes checkPermissionAndPick open the visual media picker.
        binding.optionPhoto.setOnClickListener {
            checkPermissionAndPick({ uris -> attachmentViewModel.onAttachmentsChanged(uris, null) }, false)
        }
        binding.optionCamera.setOnClickListener {
            // Using the default true, checkPermissionAndPick calls this action at once with an
            // empty list.
            checkPermissionAndPick({ uris -> attachmentViewModel.onAttachmentsChanged(uris, null) })
        }
        binding.optionFile.setOnClickListener {
            // Any MIME type is offered; filtering happens afterwards in isAttachmentAllowed.
            documentPickerLauncher.launch("*/*")
        }
        binding.optionLink.setOnClickListener {
            // The submitted text goes through Uri.parse, which does not validate it, and is added
            // as one link.
            InsertLinkBottomSheetDialog().apply { linkSubmitListener = { attachmentViewModel.addLinks(listOf(Uri.parse(it))) } }
                .show(childFragmentManager, InsertLinkBottomSheetDialog::class.java.simpleName)
        }
        binding.optionDrive.setOnClickListener {
            GoogleDriveLinkBottomSheetDialog().apply { linkSubmitListener = { attachmentViewModel.addLinks(listOf(Uri.parse(it))) } }
                .show(childFragmentManager, GoogleDriveLinkBottomSheetDialog::class.java.simpleName)
        }
        binding.optionVideo.setOnClickListener {
            mediaPickerLauncher.launch("video/*")
        }
        attachmentViewModel.pendingAction.observe(viewLifecycleOwner) { action ->
            imagePicker.launch(action)
        }

        return binding.root
    }

    /**
     * Works out an extension and checks it, then checks the size. The extension comes from the
     * provider's MIME type; if the provider gives no type, it comes from the URI string. An empty
     * or unmapped MIME type yields "". Each rejection shows a snackbar, raises the matching error
     * flag and returns false. use closes the descriptor on both paths.
     */
    fun isAttachmentAllowed(uri: Uri): Boolean {
        return requireContext().contentResolver.openAssetFileDescriptor(
            uri,
            "r"
        ).use { assetFileDescriptor ->
            val extension = requireContext().contentResolver.getType(uri)?.let {
                if (it.isNotEmpty()) {
                    // For example, "application/pdf" maps to "pdf".
                    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(it)
                    extension ?: ""
                } else {
                    ""
                }
            } ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())

            if (!AttachmentKind.isSupported(extension)) {
                binding.root.showSnackbar(
                    2132017504,
                    true
                )

                // The flag is set in a coroutine on the main dispatcher, so it may change after
                // this method has already returned false.
                lifecycleScope.launch(dispatchers.getMain()) {
                    attachmentViewModel.setFileTypeError(true)
                }

                return false
            }

            // At most 200000000 bytes: 150000000 passes and 250000000 is rejected. A descriptor
            // that failed to open is rejected, while an unknown length of -1 passes this
            // comparison.
            if (assetFileDescriptor != null && assetFileDescriptor.length <= 200000000L) {
                true
            } else {
                binding.root.showSnackbar(2132017503, true)

                lifecycleScope.launch(dispatchers.getMain()) {
                    attachmentViewModel.setFileSizeError(true)
                }

                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each limit key missing from the arguments reads as 0.
        attachmentViewModel.expectedCount = requireArguments().getInt(
            "imagesLimit"
        )

        attachmentViewModel.pendingCount = requireArguments().getInt(
            "documentsLimit"
        )
        attachmentViewModel.maxAttachments = requireArguments().getInt(
            "formsAttachmentLimit"
        )

        // Attachments and links already chosen in an earlier session are put back into the view
        // model before the pickers are set up.
        requireArguments().getParcelableArrayList<Uri>(
            "attachmentsList"
        )?.let { list ->
            attachmentViewModel.addAttachments(list)
        }

        requireArguments().getString(
            "sectionName"
        )?.let { name ->

            attachmentViewModel.setSectionName(name)
        }
        requireArguments().getParcelableArrayList<Uri>(
            "linksList"
        )?.let { links ->
            attachmentViewModel.addLinks(links)
        }

        attachmentViewModel.saveEnabled.value = requireArguments().getBoolean(
            "hideLinks"
        )
        attachmentViewModel.saveEnabled.value = requireArguments().getBoolean(
            "hideLinks"
        )
        attachmentViewModel.showVideo.value = requireArguments().getBoolean(
            "showVideo"
        )
        // Once the limit is reached, the photo option is disabled.
        attachmentViewModel.limitReachedLive.observe(viewLifecycleOwner) { limitReached ->
            binding.optionPhoto.isEnabled = !limitReached
        }

        attachmentViewModel.allImagesLive.observe(viewLifecycleOwner) {
            attachmentListener(attachmentViewModel.attachmentsList)
        }

        attachmentViewModel.attachmentsFlow().collectWithLifecycle(viewLifecycleOwner) {
            attachmentListener(it)
        }

        attachmentViewModel.uploadError.observe(viewLifecycleOwner) { }

        // The emitted value is ignored; the host gets the current attachedLinksLive value instead.
        attachmentViewModel.linksFlow.collectWithLifecycle(viewLifecycleOwner) {
            linkListener(attachmentViewModel.attachedLinksLive.value)
        }

        // A status reaches the host only while a message is showing and an event is present.
        attachmentViewModel.showingMessageLive.observe(viewLifecycleOwner) { showingMessage ->
            if (showingMessage) {
                attachmentViewModel.messageEventsLive.value?.let {
                    statusListener(it.first, it.second)
                }
            }
        }

        // PickMultipleVisualMedia needs a maximum above 1, so a single-item picker is used
        // otherwise. With 4 slots left, up to 4 items can be picked. The multi callback also runs
        // on cancel, with an empty list, and still dismisses the sheet.
        imagePicker = if (attachmentViewModel.getRemainingSlots() > 1) {
            registerForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(
                    attachmentViewModel.getRemainingSlots()
                )
            ) { uris ->
                attachmentViewModel.onAttachmentsChanged(uris, null)
                dismiss()
            }
        } else {
            registerForActivityResult(
                ActivityResultContracts.PickVisualMedia()
            ) { uri ->
                uri?.let {
                    attachmentViewModel.onAttachmentsChanged(listOf(it), null)
                    dismiss()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pushes the current state to the host again whenever the sheet resumes, for example after
        // returning from a picker.
        attachmentListener(attachmentViewModel.attachmentsList)
        linkListener(attachmentViewModel.attachedLinksLive.value)
        attachmentViewModel.messageEventsLive.value?.let {
            statusListener(it.first, it.second)
        }
    }

    /**
     * Prefers the provider's DISPLAY_NAME column. If the query returns no cursor, it uses the last
     * segment of the URI path, so "/docs/report.pdf" gives "report.pdf". Otherwise it returns "".
     */
    private fun getDisplayName(fileUri: Uri): String {
        val rLocal: String? =
            requireContext().contentResolver.query(fileUri, null, null, null, null)?.use { cursor ->
                val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.moveToFirst()
                cursor.getString(columnIndex)
            }

        val rNonLocal: String? = fileUri.path?.run {
            File(this).name
        }

        return rLocal ?: rNonLocal ?: ""
    }

    /**
     * On the first run the "share_images_dialog" preference is false. The preference is then
     * stored as true inside a coroutine and the method calls itself again, so the real branch runs
     * on that second pass. After that, false opens imagePicker with
     * ContextUtils.imagePickerRequest() and true calls action with an empty list.
     */
    private fun checkPermissionAndPick(
        action: (List<Uri>) -> Unit,
        isPermissionsNeeded: Boolean = true
    ) {
        if (!preferences.getBoolean(
                "share_images_dialog",
                false
            )
        ) {
            lifecycleScope.launch {
                preferences.putBoolean("share_images_dialog", true)
                checkPermissionAndPick(action, isPermissionsNeeded)
            }
        } else {
            pendingAction = action

            if (!isPermissionsNeeded) {
                imagePicker.launch(ContextUtils.imagePickerRequest())
            } else {
                action.invoke(emptyList())
            }
        }
    }
}
