/*
 * Selects the current thread again by its id, or by an empty id when nothing is selected.
 */
package app.chat.ui

private suspend fun MessagesThreadViewModel.syncThreadId() {
    selectChatThread(selectedThreadState.value?.id.orEmpty(), true)
}
