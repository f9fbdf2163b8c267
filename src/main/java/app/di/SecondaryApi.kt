package app.di

/**
 * The secondary section-content service, created from the app's API Retrofit instance.
 */
interface SecondaryApi
