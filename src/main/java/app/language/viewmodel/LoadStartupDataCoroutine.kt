/*
 * Sends the startup UI event through the view model's events.
 */
package app.language.viewmodel

internal suspend fun MainViewModel.loadStartupData() {
    events.emit(UiEvent.StartupEvent)
}
