package messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.chat.ui.ThreadMapper
import com.branelor.chat.ui.worker.MessageThreadWorker
import java.util.concurrent.TimeUnit
import com.branelor.chat.ui.models.ThreadUI
import common.BaseViewModel2
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import messagesdata.MessagesThreadRepository
import rooms.GetRoomsUserUseCase
import rooms.RoomsUser
import threadui.ThreadUiMapper

/**
 * The inbox: the user's threads, paged from the server into the store, newest first. Opening a
 * thread goes out on [viewEvents].
 */
class MessagesListViewModel(
    val repository: MessagesThreadRepository,
    private val mapper: ThreadMapper,
    private val getRoomsUser: GetRoomsUserUseCase
) : BaseViewModel2() {

    /**
     * Neither flow replays, so an event sent while nothing collects is lost.
     */
    val refreshEvents = MutableSharedFlow<Unit>()
    val scrollToBottomEvents = MutableSharedFlow<Unit>()

    /** The inbox's pages, cached in this view model's scope once, for every start of the list to collect. */
    var threadPages: Flow<PagingData<ThreadUI>>? = null

    /** The thread to open. */
    val viewEvents = MutableSharedFlow<ThreadUI>()

    /**
     * Left unset until loadClassDetails succeeds. A failure leaves the previous value.
     */
    private val _classDetails = MutableLiveData<RoomsUser>()
    val classDetails: LiveData<RoomsUser> = _classDetails

    /** Keeps the stored threads and their messages in step with the server in the background, every 15 minutes. */
    fun scheduleSync(workManager: WorkManager) = workManager.enqueueUniquePeriodicWork(
        "message_thread_sync", ExistingPeriodicWorkPolicy.KEEP, PeriodicWorkRequest.Builder(MessageThreadWorker::class.java, 15, TimeUnit.MINUTES).build()
    )

    fun loadClassDetails() {
        // A failure is dropped, with no error shown.
        viewModelScope.launch { getRoomsUser().onSuccess { _classDetails.value = it } }
    }

    fun onThreadClicked(thread: ThreadUI) {
        // Launched so the click handler doesn't suspend. With no collector on viewEvents, the
        // click is lost.
        viewModelScope.launch { viewEvents.emit(thread) }
    }

    /** Opens the thread [chatThreadId], from the store or, when not stored yet, the server's first page. */
    suspend fun openThread(chatThreadId: String) {
        // The server is asked only when the thread isn't stored. Only its first page is asked for.
        val thread = repository.getThread(chatThreadId)
            ?: repository.fetchThreads(1).let { repository.getThread(chatThreadId) }
        // Nothing is emitted when the thread is neither stored nor on the server's first page.
        thread?.let { viewEvents.emit(ThreadUiMapper().toThreadUI(it)) }
    }

    fun resolveMessage(messageId: String, reason: String) {
        // Failures are dropped, so the screen gets no sign that the call failed.
        viewModelScope.launch { runCatching { repository.reportMessage(messageId, reason) } }
    }

    fun translateMessage(messageId: String, content: String) {
        // The device's language code names the translation asked for.
        viewModelScope.launch { runCatching { repository.translateMessage(messageId, java.util.Locale.getDefault().language) } }
    }

    fun deleteMessage(messageId: String) {
        // Failures are dropped, and the message stays when the server refuses.
        viewModelScope.launch { runCatching { repository.deleteMessage(messageId, 0) } }
    }

    fun removeFlag(messageId: String) {
        // Failures are dropped, and the stored flag stays when the server refuses.
        viewModelScope.launch { runCatching { repository.removeFlag(messageId) } }
    }
}
