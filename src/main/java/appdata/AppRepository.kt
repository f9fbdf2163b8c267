package appdata

/**
 * The app's shared data.
 */
class AppRepository
