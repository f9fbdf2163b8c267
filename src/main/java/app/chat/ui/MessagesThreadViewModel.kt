/*
 * Holds the state of a chat thread screen. The selected thread in selectedThreadState feeds
 * chatThread through the init collector, and the paged messages through getMessagesPagingFlow,
 * once per distinct thread id. Most thread ids put into events also come from it, and fall back to
 * an empty string when nothing is selected. User input arrives through onAction and the public
 * methods. One-off notices and navigation leave through messagesListViewEvents, while lasting
 * state is published as LiveData or StateFlow. Pending attachments collect in _attachmentsLiveData
 * until sendMessage takes and clears them. While draftMessageState is NewThread, sending creates a
 * thread instead, and isSendEnabled then needs a picked recipient.
 */
package app.chat.ui

import analytics.ChatAnalytics
import android.webkit.MimeTypeMap
import app.auth.orFalse
import app.classes.remote.ClassesRepository
import attachmentdata.AttachmentRepository
import common.AttachmentMapper
import common.BaseViewModel2
import common.DispatchersProvider
import extensions.isPositive
import extensions.orZero
import fileprovider.FileNameProvider
import flags.FlagManager
import locale.GetCurrentLocaleUseCase
import messagesdata.MessagesThreadRepository
import messaging.GetThreadMessagesUseCase
import messaging.GetThreadsUseCase
import messaging.ThreadLookupUseCase
import rooms.GetRoomsUserUseCase
import rooms.RoomsUser
import threadui.ThreadUiMapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.models.ThreadUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import android.net.Uri
import androidx.lifecycle.asFlow
import androidx.paging.insertSeparators
import chat.ThreadState
import com.branelor.chat.R
import core.Resource
import messaging.ShowTranslateBannerUseCase
import resource.Event
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import java.time.Instant

class MessagesThreadViewModel(
    val messagesThreadRepository: MessagesThreadRepository,
    private val getThreadMessagesUseCase: GetThreadMessagesUseCase,
    private val setTranslateBannerDismissedUseCase: SetTranslateBannerDismissedUseCase,
    val classRepository: ClassesRepository,
    val attachmentsRepository: AttachmentRepository,
    private val mapper: ThreadMapper,
    val uiMapper: ThreadUiMapper,
    private val fileNameProvider: FileNameProvider,
    val flagManager: FlagManager,
    private val dispatchersProvider: DispatchersProvider,
    val findChatThreadUseCase: GetThreadsUseCase,
    translateBannerLookup: ThreadLookupUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val createChatThreadUseCase: CreateChatThreadUseCase,
    private val resendMessageUseCase: ResendMessageUseCase,
    private val analytics: ChatAnalytics,
    private val attachmentsUIDataMapper: AttachmentMapper,
    private val getCurrentLocale: GetCurrentLocaleUseCase,
    private val getRoomsUser: GetRoomsUserUseCase,
    private val getChatThreadUseCase: ThreadLookupUseCase,
) : BaseViewModel2() {
    private val dispatchers: DispatchersProvider = dispatchersProvider

    // Falls back to no limit when the flag value is not positive
    val maxAttachmentCount = MutableStateFlow(
        flagManager.maxAttachments.takeIf { it.isPositive() } ?: Int.MAX_VALUE
    )

    val isDraftMode = MutableStateFlow(false)

    /**
     * NewThread while a new thread is composed, LoadingThread until an existing one is loaded,
     * null once it is.
     */
    val draftMessageState = MutableStateFlow<ThreadState?>(null)
    /**
     * The same draft state for LiveData observers; the flow is collected on the base operation
     * dispatcher.
     */
    val draftMessage = draftMessageState.asLiveData(dispatchersProvider.baseOperationDispatcher)

    /**
     * Null until loadThread, setThread or selectChatThread sets it; chatThread, messages and
     * selectedThread all follow this value.
     */
    val selectedThreadState = MutableStateFlow<ThreadUI?>(null)

    private val _chatThread = MutableLiveData<ThreadUI>()
    val chatThread: LiveData<ThreadUI> = _chatThread
    /**
     * Emits only after chatThread has a value, and again on each new thread.
     */
    val isTranslationEnabled = chatThread.map { it.translateMessages }

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    val showTranslateBanner = MutableLiveData<Boolean>()
    val messageText = MutableLiveData("")
    val messageToEdit = MutableLiveData<String>()
    /**
     * Copies each messageToEdit value through the source added in init; as a MediatorLiveData it
     * does so only while it has an active observer.
     */
    private val _editedMessage = MediatorLiveData<String>()

    private val _isSending = MutableLiveData(false)
    val isSending: LiveData<Boolean> = _isSending

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    val selectedAttachment = MutableLiveData<AttachmentUI>()

    private val _threadTitle = MutableLiveData<String>()
    val threadTitle: LiveData<String> = _threadTitle

    /**
     * There is no replay or buffer, so emit suspends until every collector takes the event. An
     * event emitted while nothing collects, for example below STARTED, is lost.
     */
    private val _messagesListViewEvents = MutableSharedFlow<Any>()
    val messagesListViewEvents = _messagesListViewEvents.asSharedFlow()

    private val _participantNames = MutableLiveData<List<String>>()
    val participantNames: LiveData<List<String>> = _participantNames

    private val _replyMessageId = MutableLiveData<String>()
    val replyMessageId: LiveData<String> = _replyMessageId

    private val _isRecording = MutableLiveData(false)
    val isRecording: LiveData<Boolean> = _isRecording

    private val _canSendMessage = MediatorLiveData<Boolean>()
    val canSendMessage: LiveData<Boolean> = _canSendMessage

    private val _scrollToMessage = MutableLiveData<String>()
    val scrollToMessage: LiveData<String> = _scrollToMessage

    /**
     * viewModelScope runs on the main dispatcher, so the collector may set _chatThread.value
     * directly; null selections are skipped and keep the last thread shown.
     */
    init {
        _editedMessage.addSource(messageToEdit) { _editedMessage.value = it }
        viewModelScope.launch {
            selectedThreadState.filterNotNull().collect { _chatThread.value = it }
        }
    }

    val editedMessage: LiveData<String> = _editedMessage

    /**
     * Starts empty; setupRoomsData sends whatever list it holds at that moment.
     */
    private val roomsUiState = MutableStateFlow<List<RoomUI>>(emptyList())
    val rooms: StateFlow<List<RoomUI>> = roomsUiState

    private val _audioFilePath = MutableLiveData<String>()
    val audioFilePath: LiveData<String> = _audioFilePath

    /**
     * The pending attachments. addAttachment replaces the list with a new one on each change, and
     * sendMessage swaps in an empty list.
     */
    private val _attachmentsLiveData = MutableLiveData<MutableList<AttachmentUI>>()
    val attachmentsLiveData: LiveData<MutableList<AttachmentUI>>
        get() = _attachmentsLiveData

    /**
     * Takes the text after the last dot as the extension; with no dot, lastIndexOf gives -1 and
     * the whole path is used. For "a.b.pdf" the extension is "pdf". The platform MimeTypeMap is
     * tried first, then the AttachmentKind table for supported extensions, and finally the first
     * type of AttachmentKind.UNDEFINED.
     */
    fun attachmentContentType(path: String): String {
        val extension = path.substring(path.lastIndexOf('.') + 1)
        val mimeType =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                ?: if (AttachmentKind.isSupported(extension)) {
                    // The match uses the lowercased extension. first throws if the kind has no
                    // type with that extension.
                    AttachmentKind.fromExtension(extension).types.first { item ->
                        item.extension == extension.lowercase()
                    }.mimeType
                } else {
                    null
                }
        // "audio/x-wav" from either lookup becomes "audio/wav". Any other non-null type passes
        // through unchanged, and null falls back to the UNDEFINED kind's first type.
        return mimeType?.takeIf { it == "audio/x-wav" }?.let { "audio/wav" } ?: mimeType ?: AttachmentKind.UNDEFINED.types.first().mimeType
    }

    /**
     * The class id comes from the current classes state and the user id from roomsUser. The first
     * access to roomsUser builds it from getUser(), whose value starts as an empty RoomsUser().
     */
    private fun refreshChatThread(chatThreadId: String, translate: Boolean) {
        val classId = classRepository.classes.value.classId
        val userId = roomsUser.user.value.id
        messagesThreadRepository.refreshChatThread(classId, chatThreadId, userId, translate)
    }

    private fun _raise(threadUI: ThreadUI) {
        viewModelScope.launch {
            selectedThreadState.value = threadUI
        }
    }

    /**
     * Asks the repository to clear the selected thread, passing an empty id when none is selected.
     */
    override fun onCleared() {
        super.onCleared()
        val threadId = selectedThreadState.value?.id.orEmpty()
        messagesThreadRepository.clearThread(threadId)
    }

    /**
     * Works on a fresh copy so LiveData observers always receive a new list. A duplicate
     * attachment is dropped silently. At MAX_ATTACHMENTS (10), or the flag's lower
     * maxAttachmentCount, the list is reassigned unchanged and a warning event is emitted.
     */
    fun addAttachment(ui: AttachmentUI) {
        val attachments = ArrayList<AttachmentUI>()
        attachments.addAll(_attachmentsLiveData.value.orEmpty())
        // The limit is the smaller of 10 and the flag value. With a flag of 5, a sixth attachment
        // is refused. With a flag of 0 the flag gives Int.MAX_VALUE, so the limit is 10.
        if (attachments.size < minOf(MAX_ATTACHMENTS, maxAttachmentCount.value)) {
            // A duplicate is found with AttachmentUI's equals, so a match depends on how that type
            // compares.
            if (false == attachments.contains(ui)) {
                attachments.add(ui)
            }
        } else {
            showMaxNumberOfAttachmentsError()
        }
        _attachmentsLiveData.value = attachments
    }

    /** Creates the picked file [fileName] on the server and uploads it; it then waits in the sender box. */
    fun uploadAttachment(stream: java.io.InputStream, fileName: String) {
        // The thread id is read before the launch, so the upload goes to the thread selected when
        // this was called.
        val threadId = selectedThreadState.value?.id.orEmpty()
        viewModelScope.launch {
            // The content type is derived from the file name through attachmentContentType.
            UploadAttachmentContinuation(this@MessagesThreadViewModel, threadId, stream, attachmentContentType(fileName), fileName)(this)
        }
    }

    private fun showMaxNumberOfAttachmentsError() {
        viewModelScope.launch {
            _messagesListViewEvents.emit(ShowNotify(WarningInvalidInput("Max number of attachments")))
        }
    }

    /**
     * Actions that only lead to another screen or dialog become events on messagesListViewEvents;
     * actions that change data go to the repository or a use case.
     */
    fun onAction(action: ChatAction) {
        when (action) {
            is SendMessage -> sendMessage(action.message)
            is TranslateMessageAction -> translateMessage(action)
            is DownloadAttachmentAction -> downloadAttachment(action)
            is CancelAttachmentDownloadAction -> cancelAttachmentDownload(action)
            // OpenManagedPurchasesAction is matched by equality, as a single object.
            OpenManagedPurchasesAction -> openManagedPurchases()
            is SendReplyMessageAction -> sendReplyMessage(action)
            is SendToAttachmentAction -> sendToAttachmentFragment(action)
            is CancelResendAction -> cancelResend(action)
            is BuildChatAttachmentAction -> buildChatAttachment()
            is SetupRoomsDataAction -> setupRoomsData()
            is RetryEditAction -> retryEdit()
            is OpenFailedMessageOptions -> viewModelScope.launch { _messagesListViewEvents.emit(action) }
            is OpenMessageOptions -> viewModelScope.launch { _messagesListViewEvents.emit(action) }
            is ShowOriginalText -> viewModelScope.launch { messagesThreadRepository.translateMessage(action.message.id, null) }
            is RemoveMessageFlag -> viewModelScope.launch { runCatching { messagesThreadRepository.removeFlag(action.message.id) } }
        }
    }

    private fun translateMessage(action: TranslateMessageAction) {
        // The locale is read and the translation requested on the base operation dispatcher, not
        // the main one.
        viewModelScope.launch(dispatchersProvider.baseOperationDispatcher) {
            val locale = getCurrentLocale()
            messagesThreadRepository.translateMessage(action.id, locale.languageCode)
        }
    }

    /**
     * Only asks the screen to confirm. The bytes are fetched by the downloadAttachment(url, uri)
     * overload once a target document is known.
     */
    private fun downloadAttachment(action: DownloadAttachmentAction) {
        viewModelScope.launch {
            _messagesListViewEvents.emit(ConfirmDownload(action.attachment))
        }
    }

    private fun cancelAttachmentDownload(action: CancelAttachmentDownloadAction) {
        viewModelScope.launch {
            _messagesListViewEvents.emit(
                RequestFileCancellationPermission(
                    attachmentId = action.attachment.id
                )
            )
        }
    }

    private fun openManagedPurchases() {
        viewModelScope.launch {
            _messagesListViewEvents.emit(OpenManagedPurchases)
        }
    }

    /**
     * With no thread selected, the reply screen gets an empty thread id.
     */
    private fun sendReplyMessage(action: SendReplyMessageAction) {
        viewModelScope.launch {
            _messagesListViewEvents.emit(
                NavigateToReply(
                    selectedThreadState.value?.id.orEmpty(), action.messageId
                )
            )
        }
    }

    private fun sendToAttachmentFragment(action: SendToAttachmentAction) {
        viewModelScope.launch {
            _messagesListViewEvents.emit(NavigateToAttachmentsFromThread(action.attachment))
        }
    }

    private fun cancelResend(action: CancelResendAction) {
        viewModelScope.launch {
            _messagesListViewEvents.emit(
                HideSSFeatureAttachmentBottomSheet(
                    action.messageId, action.replacement
                )
            )
        }
    }

    private fun buildChatAttachment() {
        viewModelScope.launch {
            _messagesListViewEvents.emit(
                OpenChatAttachmentPicker(
                    threadId = selectedThreadState.value?.id.orEmpty(), messageId = null
                )
            )
        }
    }

    /**
     * Sends a snapshot of the rooms list taken at emit time.
     */
    private fun setupRoomsData() {
        viewModelScope.launch {
            _messagesListViewEvents.emit(OpenRooms(roomsUiState.value))
        }
    }

    private fun retryEdit() {
        viewModelScope.launch {
            _messagesListViewEvents.emit(
                RetryEdit(selectedThreadState.value?.id.orEmpty())
            )
        }
    }

    /**
     * Reads the thread id, lastMessageReadAt and translate flag once, when the flow is built.
     * messages rebuilds it only when the thread id changes, so a later flag change on the same
     * thread keeps the old language.
     */
    @OptIn(ExperimentalPagingApi::class)
    suspend fun getMessagesPagingFlow(): Flow<PagingData<MessageUI>> {
        val pagingConfig = PagingConfig(PAGE_SIZE)
        val id = selectedThreadState.value?.id.orEmpty()
        // With no read time, orZero gives 0, and the lastMessageReadAt > 0 check then suppresses
        // the unread separator.
        val lastMessageReadAt = selectedThreadState.value?.lastMessageReadAt.orZero()
        val preferredLocale = getCurrentLocale()
        // Messages are only translated when the thread has translation turned on
        val translationLanguage = preferredLocale.languageCode.takeIf {
            selectedThreadState.value?.translateMessages.orFalse()
        }
        // The mediator loads pages from the server into the repository, and the paging source
        // reads the stored messages of this thread.
        val source = MessagesRemoteMediator(messagesThreadRepository, id, lastMessageReadAt, translationLanguage)
        val pager = Pager(
            config = pagingConfig,
            remoteMediator = source,
            pagingSourceFactory = { messagesThreadRepository.getMessagesPagingSource(id) }
        )
        return pager.flow.map { pagingData ->
            pagingData.map { uiMapper.toMessageUI(it) }.insertSeparators { newer: MessageUI?, older: MessageUI? ->
                // The line goes above the oldest message sent after the thread was last read.
                MessageUI(type = MessageUI.TYPE_UNREAD_SEPARATOR).takeIf {
                    // Example with lastMessageReadAt 1000: newer at 1500 and older at 900 gives a
                    // separator. Newer at 1500 and older at 1200 gives none, and newer at 800
                    // gives none. An unparseable createdAt counts as Long.MAX_VALUE, so an unsent
                    // message always counts as unread.
                    newer != null && lastMessageReadAt > 0 && newer.sentAt() > lastMessageReadAt && (older == null || older.sentAt() <= lastMessageReadAt)
                }
            }
        }.cachedIn(viewModelScope)
    }

    /**
     * Each call makes a new StateFlow that starts at once in viewModelScope with an empty
     * RoomsUser(). It emits the loaded user only on success, and otherwise keeps the empty one.
     */
    fun getUser(): StateFlow<RoomsUser> {
        return flow { getRoomsUser().onSuccess { emit(it) } }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            RoomsUser()
        )
    }

    fun sendMessage(text: String) {
        if (draftMessageState.value == ThreadState.NewThread) {
            viewModelScope.launch {
                // Any exception from creating the thread becomes null, so it surfaces only as the
                // warning event below.
                val thread = runCatching { createChatThreadUseCase(text) }.getOrNull()
                if (thread == null) {
                    _messagesListViewEvents.emit(ShowNotify(WarningInvalidInput("The conversation could not be started")))
                } else {
                    _messagesListViewEvents.emit(ThreadCreated(uiMapper.toThreadUI(thread)))
                }
            }
        } else {
            viewModelScope.launch {
                // The pending attachments are read and the list emptied before the send use case
                // runs.
                val attachments = _attachmentsLiveData.value.orEmpty()
                _attachmentsLiveData.value = mutableListOf()
                sendMessageUseCase(selectedThreadState.value?.id.orEmpty(), text, attachments)
                // The sent notice and the scroll event follow only after sendMessageUseCase
                // returns.
                messageEvents.value = Resource(R.string.message_sent)
                scrollToBottomEvents.emit(Unit)
            }
        }
    }

    fun refreshThread() {
        viewModelScope.launch {
            // Uses the translate flag of the current selection; does nothing when no thread is
            // selected.
            selectedThreadState.value?.let { refreshChatThread(it.id, it.translateMessages) }
        }
    }

    val selectedThread: StateFlow<ThreadUI?> = selectedThreadState
    /**
     * Conflated, so it keeps only the latest event that has not been received.
     */
    val backEvent = Channel<Any>(Channel.CONFLATED)
    /**
     * Built on first access, so getUser runs once for userSession, observeRoomsUser and both
     * refreshChatThread methods.
     */
    val roomsUser by lazy { RoomsUserState(getUser()) }
    val messageEvents = MutableLiveData<Resource>()
    /**
     * Like the list events, these have no replay or buffer.
     */
    val scrollToBottomEvents = MutableSharedFlow<Unit>()
    val threadDeleted = MutableLiveData<Unit>()
    val navigationListener = MutableLiveData<Any>()
    val translationState = MutableStateFlow(false)
    val isTranslationAvailable: LiveData<Boolean> = isTranslationEnabled
    val isTranslating: LiveData<Boolean> = MutableLiveData(false)
    val pendingAttachments: LiveData<MutableList<AttachmentUI>> = attachmentsLiveData
    val removedAttachments = MutableLiveData<List<AttachmentUI>>()
    val pendingRemovedAttachments: LiveData<List<AttachmentUI>> = removedAttachments
    val attachmentsToRemove = MutableLiveData<List<AttachmentUI>>()

    /**
     * distinctUntilChangedBy means a reselected thread with the same id keeps its paging flow.
     * flatMapLatest cancels the previous thread's flow when the id changes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val messages: LiveData<PagingData<MessageUI>> =
        selectedThreadState.filterNotNull().distinctUntilChangedBy { it.id }.flatMapLatest { getMessagesPagingFlow() }.asLiveData()

    /**
     * Search results, each marked selected if its id was already picked when the search began.
     */
    private val _recipients = MutableLiveData<List<RecipientUI>>(emptyList())
    val recipients: LiveData<List<RecipientUI>> = _recipients
    val selectedRecipients = MutableLiveData<List<RecipientUI>>(emptyList())

    /** A new thread needs a recipient, an existing one only itself. */
    val isSendEnabled: Flow<Boolean> = combine(draftMessageState, selectedRecipients.asFlow()) { state, picked ->
        if (state == ThreadState.NewThread) picked.isNotEmpty() else state == null
    }

    /** Shows the thread and its messages. */
    fun loadThread(thread: ThreadUI) {
        // Setting draftMessageState to null leaves draft mode, so isSendEnabled becomes true.
        selectedThreadState.value = thread
        _threadTitle.value = thread.threadName()
        draftMessageState.value = null
    }

    /** Selects the stored thread [chatThreadId] and shows it; [refresh] also brings its newest messages from the server. */
    suspend fun selectChatThread(chatThreadId: String, refresh: Boolean) {
        // An id the repository does not know returns early and leaves the current selection as it
        // is.
        val thread = messagesThreadRepository.getThread(chatThreadId)?.let { uiMapper.toThreadUI(it) } ?: return
        loadThread(thread)
        // The refresh uses the stored thread's own translate flag.
        if (refresh) refreshChatThread(thread.id, thread.translateMessages)
    }

    /** The signed-in user, the one [roomsUser] holds (no second profile load). */
    fun userSession(): RoomsUserState = roomsUser

    /**
     * Only the title is refreshed from the stored thread; the selection and messages stay as they
     * are.
     */
    fun updateThread() {
        viewModelScope.launch {
            val id = selectedThreadState.value?.id ?: return@launch
            messagesThreadRepository.getThread(id)?.let { _threadTitle.value = uiMapper.toThreadUI(it).threadName() }
        }
    }

    fun markCurrentThreadRead(chatThreadId: String?) = Unit

    fun resendMessage(message: MessageUI) {
        // Resends by local id, which also covers a message that never got a server id.
        viewModelScope.launch { resendMessageUseCase(message.localId) }
    }

    fun deleteMessage(message: MessageUI) {
        // An empty server id is passed as null, so a message stored only locally is deleted by its
        // localId. Errors are dropped.
        viewModelScope.launch { runCatching { messagesThreadRepository.deleteMessage(message.id.ifEmpty { null }, message.localId) } }
    }

    fun searchContacts(query: String) {
        viewModelScope.launch {
            // The picked ids are captured before the search runs.
            val picked = selectedRecipients.value.orEmpty().map { it.id }
            // A failed search shows an empty list. Null name parts are skipped: first "A" with
            // last null gives "A".
            _recipients.value = runCatching { messagesThreadRepository.searchRecipients(query) }.getOrDefault(emptyList())
                .map { RecipientUI(it.id, listOfNotNull(it.firstName, it.lastName).joinToString(" "), it.role).apply { isSelected.set(id in picked) } }
        }
    }

    /** Picks the recipient for the new thread, or takes it back. */
    fun toggleRecipient(recipient: RecipientUI) {
        // The flag is flipped first. The list is then rebuilt without this id and the recipient
        // appended if now selected, so each id appears at most once and a re-picked recipient
        // moves to the end.
        recipient.isSelected.set(!recipient.isSelected.get())
        val picked = selectedRecipients.value.orEmpty().filter { it.id != recipient.id } + listOfNotNull(recipient.takeIf { it.isSelected.get() })
        // The repository's draft recipients are kept in step with the selection.
        messagesThreadRepository.draftRecipients = picked.map { it.id }
        selectedRecipients.value = picked
    }

    /** The thread's one-off events for the screen (ShowThreadInfo). */
    val threadEvents = MutableSharedFlow<Any>()

    /** Each downloaded attachment with the document the user chose for it, for the screen to write. */
    val downloadedFiles = MutableSharedFlow<Pair<Uri, ByteArray>>()

    fun downloadAttachment(url: String, uri: Uri?) {
        // Without a target document nothing is downloaded.
        uri ?: return
        viewModelScope.launch {
            // A null download result emits nothing.
            attachmentsRepository.download(url)?.let { downloadedFiles.emit(uri to it) }
        }
    }

    /** The attachment options sheet's choice: 3 takes back the message's flag, 4 downloads, 5 shares. */
    fun onAttachmentOptionSelected(option: Int, attachment: AttachmentUI, message: MessageUI) {
        // Any other option value is ignored.
        when (option) {
            3 -> onAction(RemoveMessageFlag(message))
            4 -> onAction(DownloadAttachmentAction(attachment))
            5 -> viewModelScope.launch { _messagesListViewEvents.emit(ShareAttachment(attachment)) }
        }
    }

    /** The signed-in user, as the thread lookups read it. */
    fun observeRoomsUser(): RoomsUserState = roomsUser

    /** Whether a new thread is being drafted rather than an existing one shown; set with isDraftMode. */
    val draftModeLiveData = MutableLiveData(false)

    /** Maps the threads the lookups find to what the screen shows. */
    val threadMapper: ThreadMapper get() = mapper

    /** The repository of the thread and its messages, as the thread lookups read it. */
    val chatRepository: MessagesThreadRepository get() = messagesThreadRepository

    /** Looks up the thread whose translate banner may show. */
    val showTranslateBannerUseCase = ShowTranslateBannerUseCase(translateBannerLookup)

    /** Shows the translate banner once: fired when the thread turns out to mix languages. */
    val translateBannerEvent = MutableLiveData<Event<Any>>()

    /** Selects [thread]: chatThread and the messages follow it. */
    fun setThread(thread: ThreadUI) {
        // Unlike loadThread, this leaves the title and draft state as they are.
        selectedThreadState.value = thread
    }

    /**
     * Reloads the messages of the thread [threadId] of the selected class for [userId], by default
     * the signed-in user as roomsUser holds them.
     */
    fun refreshChatThread(threadId: String, translate: Boolean, userId: String = roomsUser.user.value.id) {
        // The default userId is read at each call, so it reflects roomsUser's current value.
        messagesThreadRepository.refreshChatThread(classRepository.classes.value.classId, threadId, userId, translate)
    }

    companion object {
        /**
         * Caps the attachments even when the flag allows more.
         */
        private const val MAX_ATTACHMENTS = 10
        /**
         * PagingConfig loads three pages, 60 messages, on the first load by default.
         */
        private const val PAGE_SIZE = 20
    }
}

/** When the message was sent, in milliseconds; a message not sent yet counts as newest. */
private fun MessageUI.sentAt(): Long = runCatching { Instant.parse(createdAt).toEpochMilli() }.getOrDefault(Long.MAX_VALUE)
