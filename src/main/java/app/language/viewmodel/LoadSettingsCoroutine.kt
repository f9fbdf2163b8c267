package app.language.viewmodel

private suspend fun DashboardViewModel.loadSettings() {
    // This only emits ItemClickListener; collectors handle the settings.
    events.emit(UiEvent.ItemClickListener)
}
