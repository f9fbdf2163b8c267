package app.notifications.preferences

import kotlinx.coroutines.flow.update

internal class StateUpdater(
    private val viewModel: SettingsViewModel,
    private val update: UpdateLanguageAction,
) {
    /**
     * Emits the effect that applies the language before the selected language is written into the
     * UI state.
     */
    suspend fun update() {
        viewModel.eventFlow.emit(UpdateLanguageEffect(update.language))
        viewModel.mutableUiState.update {
            it.copyState(
                _selectedLanguageItem = update.language,
            )
        }
    }
}
