/*
 * Sends the language UI event through the view model's events.
 */
package app.language.viewmodel

internal suspend fun MainViewModel.loadLanguage() {
    events.emit(UiEvent.LanguageEvent)
}
