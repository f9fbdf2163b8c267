package app.notifications.preferences

import selection.Language

/*---- MODEL ----*/
data class SettingsState(
    val isLoading: Boolean,
    val currentLanguage: Language?,
    val languages: List<Language>?
) {
    override fun toString(): String =
        "State(isLoading=$isLoading, currentLanguage=$currentLanguage, languages=$languages)"
}
