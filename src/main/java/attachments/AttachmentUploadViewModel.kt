/*
 * Keeps the state behind an attachment sheet: attachments, links, picked Uris, limits, and flags
 * and messages exposed as LiveData. addFile takes each picked item. When folderPath contains
 * "forms_attachments" it writes the content locally and records it as not uploaded; otherwise it
 * asks the repository to create the attachment and records what comes back. Every record passes
 * through addAttachment, which enforces maxAttachments, rejects a repeated file name, counts down
 * remainingCount and raises warnings. folderPath and the count fields are set from outside and
 * read on each add, so they need to be set before files arrive.
 */
package attachments

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import common.AttachmentMapper
import com.branelor.app.R
import common.BaseViewModel2
import common.DimenUtils
import extensions.isNotPositive
import extensions.isPositive
import com.branelor.attachments.ui.models.AttachmentFileType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import media.ImageAttachment
import attachmentdata.AttachmentRepository
import result.ResultSuccess
import account.GetSubscriptionsUseCase
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class AttachmentUploadViewModel(
    private val repository: AttachmentRepository,
    val mapper: AttachmentMapper,
    private val getSubscriptionsUseCase: GetSubscriptionsUseCase
) : BaseViewModel2() {
    private val attachments = ArrayList<Attachment>()
    /**
     * Same list object as attachments, so callers see every add and can change the list directly.
     */
    val addedAttachments: ArrayList<Attachment> = attachments
    private val allImages = MutableLiveData(false)
    val allImagesLive: LiveData<Boolean> = allImages
    /**
     * addLink appends to the list this holds but never reassigns it, so observers get no event
     * when it grows.
     */
    val linksLiveData = MutableLiveData<ArrayList<LinkItem>>(arrayListOf())
    private val links = MutableLiveData<LinkItem>()
    /**
     * Carries only the most recent link accepted, one event per accepted link.
     */
    val linksLive: LiveData<LinkItem> = links
    val limitReached = MutableLiveData(false)
    val limitReachedLive: LiveData<Boolean> = limitReached
    val folderPath = MutableLiveData<String>()
    val uploadError = MutableLiveData<Any>()
    private val showingMessage = MutableLiveData<Boolean>()
    val showingMessageLive: LiveData<Boolean> = showingMessage
    private val hasSelection = MutableLiveData(false)
    val hasSelectionLive: LiveData<Boolean> = hasSelection
    val saveEnabled = MutableLiveData(true)
    val saveEnabledLive: LiveData<Boolean> = saveEnabled
    val showVideo = MutableLiveData(false)
    val showVideoLive: LiveData<Boolean> = showVideo
    /**
     * Gets a Pair of a string resource id and an error flag: true from showError, false from
     * showWarning.
     */
    val messages = MutableLiveData<Any>()
    private val messageEvents = MutableLiveData<Pair<String, Boolean>>()
    val messageEventsLive: LiveData<Pair<String, Boolean>> = messageEvents

    /**
     * expectedCount and pendingCount decide how onAttachmentsChanged fills allImages and
     * saveEnabled. A maxAttachments of zero or below means no cap, and remainingCount drops by one
     * per added attachment. All four start at 0 and are set from outside.
     */
    var expectedCount = 0
    var pendingCount = 0
    var maxAttachments = 0
    var remainingCount = 0

    /**
     * A link is added only while the list holds fewer than 10. The second isLimitReached call
     * refreshes limitReached after the add, so the tenth link turns it on. With a null list
     * nothing is added, yet links and hasSelection are still updated.
     */
    fun addLink(link: LinkItem) {
        linksLiveData.value.let { linksArr ->
            if (!isLimitReached(linksArr)) {
                linksArr?.add(link)
                links.value = link
                hasSelection.value = true
            }
            isLimitReached(linksArr)
        }
    }

    fun addAttachment(attachment: Attachment) {
        attachments.let {
            // Adding is allowed when no maximum is set or while the list holds fewer items than the
            // maximum.
            if (!maxAttachments.isPositive() || it.size < maxAttachments) {
                it.forEach { // Ignore duplicate
                    if (it.fileName == attachment.fileName) {
                        // A repeated name stops the whole call: nothing is added and
                        // remainingCount stays as it was.
                        showError(R.string.FILE_EXISTS)
                        return
                    }
                }
                // When the cap is already met, the attachment is dropped without any message.
                it.add(attachment)
                // Example: remainingCount 1 becomes 0 here and the zero-slots warning shows. If it
                // started at 0, it goes to -1 and the warning shows again.
                remainingCount--
                if (remainingCount.isNotPositive()) {
                    showWarning(R.string.warning_remaining_slots_0)
                }
            }
        }
    }

    fun addFile(
        inputStream: InputStream?,
        contentType: String?,
        attachment: Any,
        fileName: String,
        size: Long
    ) {
        // folderPath must be set first, because the !! throws when it is null.
        if (folderPath.value!!.contains("forms_attachments")) {
            // contentType doubles as the local folder. Both paths are resolved canonically, so a
            // fileName such as "../x" lands outside "$contentType/" and the call returns with
            // nothing written or added.
            if (!isInsideFolder("$contentType/", "$contentType/$fileName")) {
                return
            }
            // Only ImageAttachment and Document are handled here; any other type adds nothing.
            when (attachment) {
                is ImageAttachment -> {
                    val altText = attachment.altText
                    // Without a stream the image is still recorded, but no bitmap is decoded or
                    // saved.
                    inputStream?.let {
                        val bitmap = BitmapFactory.decodeStream(inputStream)
                        DimenUtils.saveBitmap(bitmap, fileName, contentType)
                    }
                    addAttachment(
                        Attachment(
                            fileName = fileName,
                            relativePath = contentType,
                            mime_type = getMimeType(fileName),
                            alt = altText,
                            isUploaded = false,
                            size = size
                        )
                    )
                }

                is Document -> {
                    // The relative path "$contentType/$fileName" is resolved against the process
                    // working directory.
                    inputStream?.let { copyStreamToFile(inputStream, "$contentType/$fileName") }
                    addAttachment(
                        Attachment(
                            fileName = fileName,
                            relativePath = contentType,
                            mime_type = getMimeType(fileName),
                            isUploaded = false,
                            size = size
                        )
                    )
                }
            }
        } else {
            // Remote branch: images and documents are created through the repository and the
            // returned Attachment is recorded, while a LinkAttachment is recorded at once with
            // only its name and MIME type.
            when (attachment) {
                is ImageAttachment -> {
                    val folder = folderPath.value ?: ""
                    val request = CreateAttachmentRequestDTO(
                        filename = fileName,
                        mime_type = getMimeType(fileName),
                        alt = attachment.altText
                    )
                    val createData = repository.createAttachment(folder, request)
                    // launchIn collects in viewModelScope, so results stop once the ViewModel is
                    // cleared. Every ResultSuccess emitted is added, and other results are
                    // ignored.
                    createData.onEach { response ->
                        if (response is ResultSuccess) {
                            addAttachment(response.data)
                        }
                    }.launchIn(viewModelScope)
                }

                is LinkAttachment -> {
                    viewModelScope.launch {
                        addAttachment(
                            Attachment(
                                fileName = fileName,
                                mime_type = getMimeType(fileName)
                            )
                        )
                    }
                }

                is Document -> {
                    viewModelScope.launch {
                        val folder = folderPath.value ?: ""
                        val request = CreateAttachmentRequestDTO(
                            filename = fileName,
                            mime_type = getMimeType(fileName)
                        )
                        val createData = repository.createAttachment(folder, request)
                        // Same outcome as the image branch, collected inside an explicit launch,
                        // but the request carries no alt text.
                        createData.collect { response ->
                            if (response is ResultSuccess) {
                                addAttachment(response.data)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getMimeType(fileName: String): String {
        var type: String? = null
        // Takes everything after the last dot, so "a.tar.gz" looks up "gz"; a name with no
        // dot uses the whole name as the extension.
        val extension = fileName.substring(fileName.lastIndexOf('.') + 1)
        val mimeTypeMap = MimeTypeMap.getSingleton()
        type = mimeTypeMap.getMimeTypeFromExtension(extension)
        // Unknown or empty extensions map to the generic binary type.
        if (type == null) {
            type = "application/octet-stream"
        }
        return type
    }

    private fun isInsideFolder(folder: String, path: String): Boolean {
        val base = File(folder).canonicalFile.path
        // Appending the separator stops a sibling such as "/data/imgx/a" from matching a base of
        // "/data/img".
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        val target = File(path).canonicalFile.path
        // The length check rejects a target that is the folder itself.
        return target.startsWith(prefix) && target.length > prefix.length
    }

    private fun copyStreamToFile(inputStream: InputStream, outputFile: String) {
        // use closes both streams even when copying throws, and an existing file at that path is
        // overwritten.
        inputStream.use { input ->
            FileOutputStream(File(outputFile)).use { output ->
                input.copyTo(output)
            }
        }
    }

    fun getRemainingSlots(): Int {
        // A positive expectedCount overrides maxAttachments. Example: expectedCount 3 with 1
        // attachment gives 2, and with both counts at 0 and 2 attachments the result is -2.
        val max = if (expectedCount.isPositive()) {
            expectedCount
        } else {
            maxAttachments
        }
        return max - attachments.size
    }

    fun onAttachmentsChanged(list: ArrayList<Attachment>?) {
        // allImages is true only when the number of image attachments equals expectedCount
        // exactly; a null list yields false.
        if (expectedCount.isPositive()) {
            val newAllImages = list?.filter {
                AttachmentFileType.fromMimeType(it.mime_type) == AttachmentFileType.IMAGE
            }?.size == expectedCount
            allImages.value = newAllImages
        }
        // When both counts are positive, this later write replaces the expectedCount result and
        // compares the total size regardless of type.
        if (pendingCount.isPositive()) {
            viewModelScope.launch {
                allImages.value = list?.size == pendingCount
            }
        }
        if (expectedCount.isNotPositive() && pendingCount.isNotPositive()) {
            // Launched because isSubscribed suspends. Saving stays off for a null or empty list,
            // or when the subscription check fails.
            viewModelScope.launch {
                saveEnabled.value = !list.isNullOrEmpty() && isSubscribed()
            }
        }
    }

    fun isLimitReached(linksArr: ArrayList<LinkItem>?): Boolean {
        // A null list counts as under the limit. The flag is written on every call, so
        // limitReached always reflects the latest check.
        linksArr?.size?.let { size ->
            if (size >= 10) {
                limitReached.value = true
                return true
            }
        }
        limitReached.value = false
        return false
    }

    suspend fun isSubscribed(): Boolean {
        var isSubscribed = false
        val result = getSubscriptionsUseCase()
        (result as? ResultSuccess)?.let {
            // Subscribed means the subscription is enabled and the opt-out is not; a non-success
            // result leaves false.
            isSubscribed = it.data.subscription.enabled && !it.data.optOut.enabled
        }
        return isSubscribed
    }

    fun showMessage(message: String, is_error: Boolean) {
        // Text and error flag go out together as one event to observers of messageEventsLive.
        messageEvents.value = Pair(message, is_error)
    }

    fun showError(message: Int) {
        // postValue lets showingMessage be set from any thread, while messages is set through a
        // coroutine in viewModelScope.
        showingMessage.postValue(true)
        viewModelScope.launch {
            messages.value = message to true
        }
    }

    fun showWarning(message: Int) {
        showingMessage.postValue(true)
        viewModelScope.launch {
            messages.value = message to false
        }
    }

    /** Launches the picker with its request; nothing asks for one yet. */
    val pendingAction = MutableLiveData<PickVisualMediaRequest>()

    /**
     * The StateFlow gives each collector the current list first, then every new list.
     */
    private val pickedFiles = MutableStateFlow<List<Uri>>(emptyList())

    /** The files picked in the sheet, in the order picked. */
    val attachmentsList: List<Uri> get() = pickedFiles.value

    fun attachmentsFlow(): Flow<List<Uri>> = pickedFiles

    /** The picked files [uris] join those picked before; [displayName] is the single file's name. */
    fun onAttachmentsChanged(uris: List<Uri>, displayName: String?) {
        // Appends without removing duplicates, so a Uri picked twice appears twice.
        pickedFiles.value = pickedFiles.value + uris
    }

    /** The files the sheet was opened with. */
    fun addAttachments(uris: List<Uri>) = onAttachmentsChanged(uris, null)

    private val attachedLinks = MutableLiveData<List<Uri>?>()
    val attachedLinksLive: LiveData<List<Uri>?> = attachedLinks
    val linksFlow: Flow<List<Uri>?> = attachedLinks.asFlow()

    /** The links the sheet was opened with, at most 10. */
    fun addLinks(links: List<Uri>) {
        // An unset value counts as empty, and take keeps the earliest ten. Example: with 8 links
        // held and 5 added, only the first 2 new ones stay.
        attachedLinks.value = (attachedLinks.value.orEmpty() + links).take(10)
    }

    var sectionName: String? = null
        private set

    /**
     * Since the setter is private, this is the only way to change sectionName from outside.
     */
    fun setSectionName(name: String) {
        sectionName = name
    }

    val fileTypeError = MutableLiveData(false)
    val fileSizeError = MutableLiveData(false)

    /**
     * Both setters assign value, so, as LiveData requires, they must run on the main thread.
     */
    fun setFileTypeError(error: Boolean) {
        fileTypeError.value = error
    }

    fun setFileSizeError(error: Boolean) {
        fileSizeError.value = error
    }
}
