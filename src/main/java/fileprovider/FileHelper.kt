package fileprovider

/**
 * Reads and writes the app's files.
 */
interface FileHelper
