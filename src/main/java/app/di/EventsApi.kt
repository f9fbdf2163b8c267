package app.di

/**
 * The events section-content service, created from the app's API Retrofit instance.
 */
interface EventsApi
