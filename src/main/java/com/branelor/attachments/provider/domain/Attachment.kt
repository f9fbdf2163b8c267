package com.branelor.attachments.provider.domain

import com.google.gson.annotations.SerializedName

/**
 * A file attached to a message or form. A file kept on the device for a later upload has
 * [relativePath] (its folder) and [isUploaded] false.
 */
data class Attachment(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("filename")
    val fileName: String,
    @SerializedName("relative_path")
    val relativePath: String? = null,
    @SerializedName("mime_type")
    val mime_type: String,
    @SerializedName("alt")
    val alt: String? = null,
    @SerializedName("is_uploaded")
    val isUploaded: Boolean = true,
    @SerializedName("size")
    val size: Long = 0
)
