/*
 * Main effect carrying the Language to apply.
 */
package app.language.viewmodel

import language.Language

data class UpdateLanguage(
    val language: Language,
) : MainEffect
