/*
 * Main action carrying the chosen Locale for saving.
 */
package app.language.viewmodel

import java.util.Locale

data class SaveLanguage(
    val selectedLanguage: Locale,
) : MainAction()
