package app.language.viewmodel

/** Hides the menu label of the main screen. */
object HideMenu : MainEffect

/** Opens the main navigation destination. */
object Navigate : MainEffect

/** Opens a section of the current school. */
data class OpenSection(val section: app.navigation.NavSection) : MainEffect
