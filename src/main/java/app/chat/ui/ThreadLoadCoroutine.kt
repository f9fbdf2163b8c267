/*
 * Looks up a chat thread for the current class and ward among the given ids and updates view-model
 * state from the result. On success it leaves draft mode, maps the API thread to UI, stores it,
 * refreshes its messages and then emits ThreadLoaded. An error, or a success with no thread, emits
 * a generic error message. An empty result enters draft mode with an empty thread.
 */
package app.chat.ui

import com.branelor.chat.R
import com.branelor.chat.ui.models.ThreadUI
import core.Resource
import domain.ThreadResult
import extensions.emit

private suspend fun MessagesThreadViewModel.loadThread(threadIds: List<String>) {
    val classId = classRepository.classState.value.data.id
    val wardId = observeRoomsUser().userState.value.id
    when (
        val result = findChatThreadUseCase.find(
            classId = classId,
            studentId = wardId,
            threadIds = threadIds
        )
    ) {
        is ThreadResult.Success -> {
            val threadApi = result.thread
                ?: run {
                    messageEvents.emit(
                        Resource(R.string.error_generic, isSuccessful = false)
                    )
                    // Returning here skips every state update, so draft mode and the selected
                    // thread stay unchanged.
                    return
                }

            // 3. Черновик больше не нужен
            draftModeLiveData.value = false
            // Both the LiveData and the flow are cleared, so observers of either one see draft
            // mode end.
            isDraftMode.emit(false)

            // 4. Маппим API → UI
            val threadUi = threadMapper.map(threadApi)

            // 5. Кладём в селектед стейт UI
            setThread(threadUi)

            // 7. Загружаем сообщения по threadId
            refreshChatThread(
                threadId = threadUi.id,
                translate = threadUi.translateMessages
            )

            // This is emitted only after refreshChatThread returns.
            threadEvents.emit(ThreadLoaded)
        }

        is ThreadResult.Error -> {
            messageEvents.emit(
                Resource(R.string.error_generic, isSuccessful = false)
            )
        }

        ThreadResult.Empty -> {
            isDraftMode.emit(true)
            // Пустой тред для режима черновика
            setThread(ThreadUI("", emptyList()))
        }
    }

}
