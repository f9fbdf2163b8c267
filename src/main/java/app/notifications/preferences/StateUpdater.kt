package app.notifications.preferences

import kotlinx.coroutines.flow.update

internal class StateUpdater(
    private val viewModel: SettingsViewModel,
    private val update: UpdateRequest,
) {
    /**
     * Emits the announcements request before the selected language is written into the UI state.
     */
    suspend fun update() {
        viewModel.eventFlow.emit(AnnouncementsRequest(update.language))
        viewModel.mutableUiState.update {
            it.copyState(
                _selectedLanguageItem = update.language,
            )
        }
    }
}
