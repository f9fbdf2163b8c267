package app.chat.ui

import androidx.lifecycle.viewModelScope
import common.BaseViewModel2
import kotlinx.coroutines.launch
import messagesdata.MessagesThreadRepository

/** The report screen: sends a message's report with its reason; the screen closes once it is taken. */
class ReportMessageViewModel(private val messagesThreadRepository: MessagesThreadRepository) : BaseViewModel2() {

    fun report(messageId: String, reason: String) {
        viewModelScope.launch {
            // A failed report is swallowed: onActionCompleted is not called, so the screen stays
            // open.
            runCatching { messagesThreadRepository.reportMessage(messageId, reason) }.onSuccess { onActionCompleted() }
        }
    }
}
