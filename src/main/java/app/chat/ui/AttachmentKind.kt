package app.chat.ui

/**
 * The kinds of files a message can carry, each with the extensions and MIME types it accepts.
 */
enum class AttachmentKind(val types: List<AttachmentMimeType>) {
    IMAGE(
        listOf(
            AttachmentMimeType("jpg", "image/jpeg"),
            AttachmentMimeType("jpeg", "image/jpeg"),
            AttachmentMimeType("png", "image/png"),
            AttachmentMimeType("gif", "image/gif"),
            AttachmentMimeType("heic", "image/heic")
        )
    ),
    DOCUMENT(
        listOf(
            AttachmentMimeType("pdf", "application/pdf"),
            AttachmentMimeType("doc", "application/msword"),
            AttachmentMimeType(
                "docx",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            ),
            AttachmentMimeType("txt", "text/plain")
        )
    ),
    AUDIO(
        listOf(
            AttachmentMimeType("wav", "audio/x-wav"),
            AttachmentMimeType("mp3", "audio/mpeg"),
            AttachmentMimeType("m4a", "audio/mp4")
        )
    ),
    UNDEFINED(listOf(AttachmentMimeType("", "application/octet-stream")));

    companion object {
        /** Whether a kind other than UNDEFINED accepts [extension], ignoring case. */
        fun isSupported(extension: String): Boolean = fromExtension(extension) != UNDEFINED

        /** The kind that accepts [extension], ignoring case; UNDEFINED if none does. */
        fun fromExtension(extension: String): AttachmentKind {
            // Extensions are matched in lower case, so "JPG" and "Jpg" find IMAGE the same way
            // "jpg" does.
            val lowercase = extension.lowercase()
            // UNDEFINED is skipped so it is only ever the fallback, never a match; the first kind
            // in declaration order that lists the extension wins.
            return entries.firstOrNull { kind ->
                kind != UNDEFINED && kind.types.any { it.extension == lowercase }
            } ?: UNDEFINED
        }
    }
}
