/*
 * Message asking the view model to switch to a given language.
 */
package app.notifications.preferences

import selection.Language

data class UpdateLanguageAction(
    val language: Language
) {
    override fun toString(): String = "UpdateLanguage(language=$language)"
}
