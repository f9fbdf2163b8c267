/*
 * Gson response model carrying a translated stream's id, title and content, each read from the
 * JSON key of the same name.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TranslatedStreamPostResponseDTO(
    @SerializedName("streamId")
    val streamId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String
)
