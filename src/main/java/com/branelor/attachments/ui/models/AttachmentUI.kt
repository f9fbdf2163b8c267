package com.branelor.attachments.ui.models

/**
 * An attachment as the screens show it.
 */
data class AttachmentUI(
    val id: String,
    val url: String? = null,
    val fileType: AttachmentFileType = AttachmentFileType.DOC
)
