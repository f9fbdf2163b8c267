package app.auth

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

class ApplyLanguageCoroutine : suspend (LanguageEvent) -> Unit {

    override suspend fun invoke(languageState: LanguageEvent) {
        // Other event kinds are ignored. The language code is a BCP-47 tag that sets the locale
        // for the whole app.
        if (languageState is UpdateLanguageEvent) {
            val appLocale = LocaleListCompat.forLanguageTags(languageState.language.code)
            AppCompatDelegate.setApplicationLocales(appLocale)
        }
    }

}
