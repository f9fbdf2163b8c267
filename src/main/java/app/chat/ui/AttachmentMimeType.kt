package app.chat.ui

/**
 * A file extension (without the dot) and its MIME type.
 */
data class AttachmentMimeType(val extension: String, val mimeType: String)
