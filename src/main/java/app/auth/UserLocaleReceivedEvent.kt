package app.auth

import java.util.Locale

/**
 * Event carrying the locale of the signed-in user's account.
 */
data class UserLocaleReceivedEvent(val userLocale: Locale)
