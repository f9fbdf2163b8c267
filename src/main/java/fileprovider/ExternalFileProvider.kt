package fileprovider

/**
 * Shares the app's files with other apps.
 */
class ExternalFileProvider
