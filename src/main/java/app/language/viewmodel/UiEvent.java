package app.language.viewmodel;

/**
 * UI events of the main view model; its loaders emit them for collectors to act on.
 */
public enum UiEvent { LanguageEvent, ItemClickListener, StartupEvent }
