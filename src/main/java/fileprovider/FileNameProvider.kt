package fileprovider

/**
 * Names the files that chat attachments are saved to.
 */
class FileNameProvider
