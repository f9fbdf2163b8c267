package app.auth

import java.util.Locale
import locale.GetCurrentLocaleUseCase
import state.StateHolder

/**
 * Tells the translations-onboarding store which locale the app runs in.
 */
class LocaleLoadCoroutine(
    private val store: StateHolder<*>,
    private val getCurrentLocale: GetCurrentLocaleUseCase
) {
    suspend operator fun invoke() {
        // forLanguageTag turns a tag such as "pt-BR" into the locale pt_BR.
        store.send(AppLocaleReceived(Locale.forLanguageTag(getCurrentLocale().tag)))
    }
}
