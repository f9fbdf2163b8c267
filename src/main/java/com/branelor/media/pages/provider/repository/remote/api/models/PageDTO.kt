/*
 * Holds one page's name and content parsed by Gson; a field missing from the JSON stays null.
 */
package com.branelor.media.pages.provider.repository.remote.api.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PageDTO(
    @SerializedName("name")
    val name: String?=null,
    @SerializedName("content")
    val content: String?=null
)
