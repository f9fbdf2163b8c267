/*
 * Effect carrying the language to apply, printed under the same label as the action.
 */
package app.notifications.preferences

import selection.Language

/*---- EFFECT ----*/
data class UpdateLanguageEffect(
    val language: Language
) {
    override fun toString(): String = "UpdateLanguage(language=$language)"
}
