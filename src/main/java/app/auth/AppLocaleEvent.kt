package app.auth

/**
 * An event that tells the translations-onboarding store which locale the app runs in.
 */
interface AppLocaleEvent
