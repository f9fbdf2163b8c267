/*
 * Wraps the "pages" JSON array as a list of PageDTO, null when the key is absent.
 */
package com.branelor.media.pages.provider.repository.remote.api.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PagesResponse(
    @SerializedName("pages")
    val pages: List<PageDTO>?=null
)
