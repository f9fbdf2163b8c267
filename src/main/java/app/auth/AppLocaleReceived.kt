/*
 * An event that carries the app's Locale; as a data class, two events with equal locales are
 * equal.
 */
package app.auth

import java.util.Locale

data class AppLocaleReceived(val appLocale: Locale) : AppLocaleEvent
