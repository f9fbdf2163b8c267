/*
 * Emits a ShowThreadInfo event carrying the requested thread id.
 */
package app.chat.ui

internal suspend fun MessagesThreadViewModel.requestThread(threadDetails: ThreadInfoRequest) {
    threadEvents.emit(
        ShowThreadInfo(
            threadId = threadDetails.threadId,
        )
    )
}
