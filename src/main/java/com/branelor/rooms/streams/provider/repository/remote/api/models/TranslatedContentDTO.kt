/*
 * Gson model for translated text: "body" also fills instructions, "title" also fills name, and a
 * missing key leaves its field null.
 */
package com.branelor.rooms.streams.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TranslatedContentDTO(
    @SerializedName(value = "instructions", alternate = ["body"])
    val instructions: String? = null,
    @SerializedName(value = "name", alternate = ["title"])
    val name: String? = null
)
