package app.language.viewmodel

/**
 * A one-time effect of the main view model on its screen.
 */
interface MainEffect
