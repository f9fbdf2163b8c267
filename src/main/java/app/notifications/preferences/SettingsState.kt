/*
 * Immutable screen state for loading and language choice. copyState replaces only the language
 * fields and keeps isLoading.
 */
package app.notifications.preferences

import selection.Language

/*---- MODEL ----*/
data class SettingsState(
    val isLoading: Boolean,
    val currentLanguage: Language?,
    val languages: List<Language>?
) {
    fun copyState(
        _selectedLanguageItem: Language? = currentLanguage,
        _languagesList: List<Language>? = languages,
    ): SettingsState = copy(currentLanguage = _selectedLanguageItem, languages = _languagesList)

    /**
     * The output is labelled State instead of the class name.
     */
    override fun toString(): String =
        "State(isLoading=$isLoading, currentLanguage=$currentLanguage, languages=$languages)"
}
