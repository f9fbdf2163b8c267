package app.auth

import java.util.Locale

/**
 * Event carrying the language the user picked in the translations-onboarding dialog.
 */
data class LanguageSelectedEvent(val language: Locale)
