package consentapi

/**
 * The consent service, created from the app's Retrofit instance.
 */
interface ConsentApi
