package com.branelor.attachments.ui.models

/** How a message shows an attachment: an image, an audio player or a file. */
enum class AttachmentTypeUI {
    IMAGE,
    AUDIO,
    FILE;

    companion object {
        /** image/... is an image, audio/... an audio, anything else a file. */
        fun fromMimeType(mimeType: String): AttachmentTypeUI = when {
            mimeType.startsWith("image/") -> IMAGE
            mimeType.startsWith("audio/") -> AUDIO
            else -> FILE
        }
    }
}
