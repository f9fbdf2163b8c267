package com.branelor.attachments.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Asks the server to create an attachment; [alt] is an image's alternative text.
 */
data class CreateAttachmentRequestDTO(
    @SerializedName("filename")
    val filename: String,
    @SerializedName("mime_type")
    val mime_type: String,
    @SerializedName("alt")
    val alt: String? = null
)
