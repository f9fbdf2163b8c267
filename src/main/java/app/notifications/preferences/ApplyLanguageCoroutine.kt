/*
 * Applies a requested language to the whole app by turning its tag into a locale list for
 * AppCompatDelegate; a null effect changes nothing.
 */
package app.notifications.preferences

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

suspend fun ApplyLanguageCoroutine(effect: UpdateLanguageEffect?) {
    when (effect) {
        is UpdateLanguageEffect -> {
            val fLang = LocaleListCompat.forLanguageTags(effect.language.tag)
            AppCompatDelegate.setApplicationLocales(fLang)
        }

        else -> {}
    }
}
