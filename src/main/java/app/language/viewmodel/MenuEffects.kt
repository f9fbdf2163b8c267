package app.language.viewmodel

/** Hides the menu label of the main screen. */
object HideMenu : Document

/** Opens the main navigation destination. */
object Navigate : Document
