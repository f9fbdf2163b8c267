package app.di

/**
 * The assignments section-content service, created from the app's API Retrofit instance.
 */
interface AssignmentsApi
