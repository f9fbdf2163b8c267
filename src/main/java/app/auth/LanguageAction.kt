package app.auth

import language.Language

/**
 * What the language screen asks its view model to do.
 */
sealed class LanguageAction

/**
 * Makes [language] the current pick without saving it.
 */
data class ChangeLanguage(val language: Language) : LanguageAction()

/**
 * Saves the current pick as the preferred language; [isPreferred] is stored with it.
 */
data class SetPreferred(val isPreferred: Boolean) : LanguageAction()
