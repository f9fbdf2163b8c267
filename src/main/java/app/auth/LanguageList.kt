/*
 * Wraps the list of languages offered to the user as one value.
 */
package app.auth

import language.Language

data class LanguagesList(val items: List<Language>)
