/*
 * Asks the translate-banner use case about a text and stores the returned thread's multi-language
 * flag locally. It raises the translate banner event only when that flag is on.
 */
package app.chat.ui

import resource.Event
import kotlinx.coroutines.CoroutineScope
import result.FailureResult
import result.ResultSuccess as SuccessResult

class TranslateBannerCheck(
    val viewModel: MessagesThreadViewModel,
    val text: String?
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // A null text is passed to the use case as an empty string.
        val result = viewModel.showTranslateBannerUseCase(text ?: "")
        // Any result that is not a success ends the check with no local write and no event.
        if (result is FailureResult || result !is SuccessResult) {
            return
        }
        val messagesThreadUI = viewModel.uiMapper.map(result.data)
        viewModel.chatRepository.localDataSource.setMultiLanguageEnabled(
            messagesThreadUI.multiLanguageEnabled,
            messagesThreadUI.id
        )
        // When the thread is not multi-language, only the local flag is written and the banner
        // event keeps its old value.
        if (messagesThreadUI.multiLanguageEnabled) {
            viewModel.translateBannerEvent.value = Event(Any(), false)
        }
    }
}
