package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The user's settings on the server; the default school is null until one is set.
 */
@Keep
data class PreferencesDTO(
    @SerializedName("default_school")
    val defaultSchool: Long? = null
)
