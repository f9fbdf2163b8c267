package app.auth

import java.util.Locale

/**
 * The translations-onboarding dialog's state: the user's locale from the account, the locale the
 * app runs in, the locale picked in the dialog, and whether the dialog shows.
 */
data class TranslationsOnboardingState(
    val userLocale: Locale,
    val appLocale: Locale,
    val selectedLocale: Locale,
    val isVisible: Boolean
)
