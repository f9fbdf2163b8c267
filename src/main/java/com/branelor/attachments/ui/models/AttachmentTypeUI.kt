package com.branelor.attachments.ui.models

/** How a message shows an attachment: an image, an audio player or a file (a link is shown as one). */
enum class AttachmentTypeUI {
    IMAGE,
    AUDIO,
    FILE,
    LINK;

    companion object {
        /** image/... is an image, audio/... an audio, anything else a file. */
        fun fromMimeType(mimeType: String): AttachmentTypeUI = when {
            // Prefix matches are case-sensitive, so "Image/png" is not an image.
            mimeType.startsWith("image/") -> IMAGE
            mimeType.startsWith("audio/") -> AUDIO
            mimeType == "text/uri-list" -> LINK
            else -> FILE
        }
    }
}
