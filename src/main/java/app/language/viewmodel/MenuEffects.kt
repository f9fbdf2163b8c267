package app.language.viewmodel

/** Hides the menu label of the main screen. */
object HideMenu : Document

/** Opens the main navigation destination. */
object Navigate : Document

/** Opens a section of the current school. */
data class OpenSection(val section: app.navigation.NavSection) : Document
