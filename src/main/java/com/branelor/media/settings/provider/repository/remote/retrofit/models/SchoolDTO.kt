package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A school of the user; [selected] when the user picked it as one of their organizations.
 */
@Keep
data class SchoolDTO(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("selected")
    val selected: Boolean = false,
    @SerializedName("logo_url")
    val logo: String? = null,
    @SerializedName("favourite")
    val favourite: Boolean = false
)
