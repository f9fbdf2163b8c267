package app.di

/**
 * The primary section-content service, created from the app's API Retrofit instance.
 */
interface PrimaryApi
