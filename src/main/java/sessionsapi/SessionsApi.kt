package sessionsapi

/**
 * The sessions service, created from the app's Retrofit instance.
 */
interface SessionsApi
