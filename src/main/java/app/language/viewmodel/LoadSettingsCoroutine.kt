/*
 * Sends the item-click UI event through the view model's events.
 */
package app.language.viewmodel

internal suspend fun MainViewModel.loadSettings() {
    events.emit(UiEvent.ItemClickListener)
}
