/*
 * Emits a SendDraftEvent for the request's message id, using the draft's text as the initial
 * message.
 */
package app.chat.ui

import core.DataResource
import model.DraftUI

internal suspend fun MessagesThreadViewModel.sendDraft(
    thread: ThreadDetailsRequest,
    draft: DataResource<DraftUI>,
) {
    // If successfulData or its text is null, the initial message is an empty string.
    val firstMessageText = when (val data = draft.successfulData?.text) {
        null -> ""
        else -> data
    }
    threadEvents.emit(
        SendDraftEvent(
            threadId = thread.messageId,
            initialMessage = firstMessageText,
        )
    )
}
