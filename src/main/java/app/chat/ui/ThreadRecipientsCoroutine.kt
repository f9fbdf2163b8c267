/*
 * Runs sendDraft on the main dispatcher, so the event is emitted on the main thread in whatever
 * context the caller runs.
 */
package app.chat.ui

import core.DataResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.DraftUI

internal suspend fun MessagesThreadViewModel.loadRecipients(
    thread: ThreadDetailsRequest,
    draft: DataResource<DraftUI>,
) {
    withContext(Dispatchers.Main) {
        sendDraft(thread, draft)
    }
}
