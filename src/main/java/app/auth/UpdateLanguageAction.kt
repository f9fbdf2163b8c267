/*
 * A LanguageAction carrying the language the user picked; toString labels it UpdateLanguage.
 */
package app.auth

import language.Language

data class UpdateLanguageAction(
    val language: Language
) : LanguageAction() {
    override fun toString(): String = "UpdateLanguage(language=$language)"
}
