package app.auth

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

class ApplyLanguageCoroutine : suspend (LanguageEvent) -> Unit {

    override suspend fun invoke(languageState: LanguageEvent) {
        // Other event kinds are ignored. The language's name is its BCP-47 tag (the one saved as
        // the preferred language), which sets the locale for the whole app.
        if (languageState is UpdateLanguageEvent) {
            val appLocale = LocaleListCompat.forLanguageTags(languageState.language.name)
            AppCompatDelegate.setApplicationLocales(appLocale)
        }
    }

}
