/*
 * The LanguageEvent that asks for a language to be applied; ApplyLanguageCoroutine acts only on
 * this kind.
 */
package app.auth

import language.Language

data class UpdateLanguageEvent(
    val language: Language
) : LanguageEvent() {
    override fun toString(): String = "UpdateLanguage(language=$language)"
}
