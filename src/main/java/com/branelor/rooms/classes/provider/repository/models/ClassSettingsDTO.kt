package com.branelor.rooms.classes.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A class's settings as the server names them.
 */
@Keep
data class ClassSettingsDTO(
    @SerializedName("settings")
    val settings: Map<String, Any?>? = null
)
