/*
 * Collects the repository's recipients flow for a thread in the device language and passes each
 * emitted draft to loadRecipients.
 */
package app.chat.ui

import java.util.Locale
import kotlinx.coroutines.flow.collectLatest

private suspend fun MessagesThreadViewModel.loadRecipientsFor(threadDetails: ThreadDetailsRequest) {
    // This is the language code of the default locale, for example "en".
    val languageId = Locale.getDefault().language
    val flow = messagesThreadRepository.recipients(
        threadId = threadDetails.messageId,
        languageId = languageId
    )
    // With collectLatest, a newer emission cancels a loadRecipients call that has not finished.
    flow.collectLatest { draft -> loadRecipients(threadDetails, draft) }
}
