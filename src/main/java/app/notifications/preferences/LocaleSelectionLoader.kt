/*
 * Runs the locale request, maps each returned locale through the converter, and picks the one
 * whose tag equals the current locale's tag. It then emits the list and the selection together
 * into the UI state.
 */
package app.notifications.preferences

import result.ResultSuccess
import result.isSuccess

internal class LocaleSelectionLoader(private val viewModel: SettingsViewModel) {

    suspend fun load() {
        val result = viewModel.multiModeDelegate.runRequest()
        // A failed request or null data leaves both the list and the selection null.
        val locales = if (result.isSuccess()) {
            (result as ResultSuccess).data
                ?.let { raw ->
                    ArrayList(raw.map { locale ->
                        viewModel.localeConverter.map(locale)
                    })
                }
        } else null

        val current = viewModel.getCurrentLocaleUseCase()
        // Tags are lowercased, so "en-US" matches "en-us"; no match gives null.
        val selected = locales?.firstOrNull { it.tag.lowercase() == current.tag.lowercase() }

        viewModel.mutableUiState.emit(
            viewModel.mutableUiState.value.copyState(
                _selectedLanguageItem = selected,
                _languagesList = locales,
            )
        )
    }
}
