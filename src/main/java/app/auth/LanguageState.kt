/*
 * Holds the language screen's loading flag, selected language and offered languages.
 */
package app.auth

import language.Language

data class LanguageState(
    val isLoading: Boolean,
    val currentLanguage: Language?,
    val languages: LanguagesList
)
