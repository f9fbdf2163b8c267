package language

import java.util.Locale
import javax.inject.Inject

/**
 * Gives the text the language screen shows for a language: the name of its locale in that
 * language itself, e.g. "Español (España)" for the tag "es-ES".
 */
class LanguageAdapter @Inject constructor() {

    fun displayName(language: Language): String {
        val locale = Locale.forLanguageTag(language.name)
        // A self-name can start in lower case (e.g. "español"); capitalizing uses that locale's
        // own casing rules.
        return locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
    }
}
