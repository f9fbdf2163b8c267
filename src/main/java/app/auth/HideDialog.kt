package app.auth

/**
 * Event that closes the translations-onboarding dialog.
 */
object HideDialog
