package app.auth

/**
 * What the language view model tells its screen once.
 */
sealed class LanguageEvent
