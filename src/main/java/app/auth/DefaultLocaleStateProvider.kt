/*
 * Seeds the translations onboarding state from the JVM default locale, with the final flag set to
 * true.
 */
package app.auth

import java.util.Locale
import state.StateHolder

class DefaultLocaleStateProvider : StateHolder<TranslationsOnboardingState>() {
    override fun createInitialState(): TranslationsOnboardingState {
        // This one read fills the first and third fields; the second field reads the default
        // again.
        val locale = Locale.getDefault()
        return TranslationsOnboardingState(locale, Locale.getDefault(), locale, true)
    }
}
