package app.language.viewmodel

private suspend fun DashboardViewModel.loadStartupData() {
    // This only emits the startup event; collectors do the loading work.
    events.emit(UiEvent.StartupEvent)
}
