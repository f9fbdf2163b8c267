package threadinfo

import android.net.Uri
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import adapters.FileAdapter
import adapters.StudentsAdapter
import app.chat.ui.ThreadMapper
import chatmodel.MessageCreator
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.R
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import common.BaseViewModel2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import messagesdata.MessagesThreadRepository

/**
 * The thread info screen: the thread's files and students, and whether its students are muted.
 */
class ThreadInfoViewModel(
    private val messagesThreadRepository: MessagesThreadRepository,
    private val mapper: ThreadMapper
) : BaseViewModel2() {

    /** The thread's students and whether they are muted. */
    data class State(val students: List<MessageCreator>, val studentsMuted: Boolean)

    /**
     * Set by loadThread; the loads and setIsMuted use the id held here.
     */
    private var threadId = ""
    private val state = MutableLiveData<State>()
    /**
     * Null until the files load, and sharedEvents drops null, so observers see nothing before
     * then.
     */
    private val files = MutableStateFlow<List<AttachmentUI>?>(null)
    /**
     * No replay: a file emitted while observeEffects isn't collecting is never written.
     */
    private val savedFiles = MutableSharedFlow<Pair<Uri, ByteArray>>()

    /** Emits once the thread's files are known. */
    val sharedEvents: Flow<List<AttachmentUI>> = files.filterNotNull()

    fun loadThread(action: LoadThreadAction) {
        threadId = action.threadId
        viewModelScope.launch {
            // Only participants whose role is "student" are kept; a missing thread gives an empty
            // list.
            val students = messagesThreadRepository.getThread(threadId)?.participants.orEmpty().filter { it.role == "student" }
            // A failed mute lookup counts as not muted rather than ending the load.
            val muted = runCatching { messagesThreadRepository.areStudentsMuted(threadId) }.getOrDefault(false)
            // The state is set before the files load, so the students show first.
            state.value = State(students.sortedBy { it.name }, muted)
            // A failed file load still emits an empty list, so sharedEvents fires.
            files.value = runCatching { messagesThreadRepository.getThreadFiles(threadId) }.getOrDefault(emptyList())
        }
    }

    /** Emits each time the students or their muting change. */
    fun localeEvents(): LiveData<State> = state

    /** Shows the students; "show more" only when they don't fit the list's first rows. */
    fun observeState(fragment: ThreadInfoFragment) {
        // Nothing to show until loadThread has set a state.
        val state = state.value ?: return
        val view = fragment.requireView()
        (view.findViewById<RecyclerView>(R.id.studentsContainer).adapter as StudentsAdapter).submitList(state.students)
        // With SHOWN_STUDENTS at 3, four students show "show more" and three hide it.
        view.findViewById<View>(R.id.showMore).visibility = if (state.students.size > SHOWN_STUDENTS) View.VISIBLE else View.GONE
        view.findViewById<CheckBox>(R.id.allStudentsCheckBox).isChecked = state.studentsMuted
    }

    fun observeFiles(fragment: ThreadInfoFragment) {
        (fragment.requireView().findViewById<RecyclerView>(R.id.fileContainer).adapter as FileAdapter).submitList(files.value)
    }

    /** Writes each downloaded file into the document the user chose, while [fragment]'s view lives. */
    suspend fun observeEffects(fragment: ThreadInfoFragment) {
        // A null stream from the resolver writes nothing.
        savedFiles.collect { (uri, bytes) -> fragment.requireContext().contentResolver.openOutputStream(uri)?.use { it.write(bytes) } }
    }

    fun downloadFile(url: String, uri: Uri) {
        // A null download emits nothing, so no document is written.
        viewModelScope.launch { messagesThreadRepository.downloadAttachment(url)?.let { savedFiles.emit(uri to it) } }
    }

    /** Mutes or unmutes all the thread's students on the server. */
    fun setIsMuted(muted: Boolean) {
        // Skips the server call when the state already holds this setting.
        if (state.value?.studentsMuted == muted) return
        viewModelScope.launch {
            // The state changes only once the server accepts; a failure leaves it as it was.
            runCatching { messagesThreadRepository.setStudentsMuted(threadId, muted) }
                .onSuccess { state.value = state.value?.copy(studentsMuted = muted) }
        }
    }

    companion object {
        /** The students the list shows before "show more". */
        const val SHOWN_STUDENTS = 3
    }
}
