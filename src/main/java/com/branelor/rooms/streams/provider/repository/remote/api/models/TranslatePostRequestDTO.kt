/*
 * Gson request body naming the stream to translate and the target language, kept intact through
 * code shrinking.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TranslatePostRequestDTO(
    @SerializedName("stream_id")
    val streamId: String,
    @SerializedName("language_to_translate")
    val language: String
)
