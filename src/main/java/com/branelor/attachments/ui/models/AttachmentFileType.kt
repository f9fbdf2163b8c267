package com.branelor.attachments.ui.models

/**
 * How an attachment is shown, by its MIME type.
 */
enum class AttachmentFileType {
    IMAGE,
    PDF,
    DOC;

    companion object {
        /**
         * image/... is an image, application/pdf a PDF, anything else (or none) a document.
         */
        fun fromMimeType(mimeType: String?): AttachmentFileType = when {
            // A null type maps to DOC, and an empty one falls through to DOC as well.
            mimeType == null -> DOC
            mimeType.startsWith("image/") -> IMAGE
            // This is an exact, case-sensitive match, so "application/pdf; x=y" is a DOC.
            mimeType == "application/pdf" -> PDF
            else -> DOC
        }

        /** The kind of a file whose MIME type this is. */
        fun String.toAttachmentFileType(): AttachmentFileType = fromMimeType(this)
    }
}
