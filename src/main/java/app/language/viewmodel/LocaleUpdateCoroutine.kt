/*
 * Saves the locale's language tag as the preferred language for the current preferred email, then
 * emits an UpdateLanguage event carrying that tag and the locale's display name.
 */
package app.language.viewmodel

import java.util.Locale
import language.Language

/**
 * Saves the chosen locale as preferred language and announces the change.
 */
internal class LocaleUpdateCoroutine(
    private val viewModel: app.language.viewmodel.MainViewModel,
    private val locale: Locale
) {
    suspend operator fun invoke() {
        viewModel.setPreferredLanguage(
            email = viewModel.authRepository.preferredEmail.value,
            locale = locale.toLanguageTag()
        )
        // This runs only after setPreferredLanguage returns, so listeners hear of the change after
        // that call finishes.
        viewModel.languageEvents.emit(
            UpdateLanguage(
                Language(
                    code = locale.toLanguageTag(),
                    name = locale.displayName
                )
            )
        )
    }
}
