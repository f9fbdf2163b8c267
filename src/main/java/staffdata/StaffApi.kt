package staffdata

/**
 * The staff directory service, created from the app's Retrofit instance.
 */
interface StaffApi
