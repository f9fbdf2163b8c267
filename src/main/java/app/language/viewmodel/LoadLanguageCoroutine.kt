package app.language.viewmodel

private suspend fun DashboardViewModel.loadLanguage() {
    // This only emits LanguageEvent; collectors react to the language.
    events.emit(UiEvent.LanguageEvent)
}
