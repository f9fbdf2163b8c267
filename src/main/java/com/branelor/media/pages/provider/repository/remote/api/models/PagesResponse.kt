package com.branelor.media.pages.provider.repository.remote.api.models

import Ze.b_2
import androidx.annotation.Keep

/**
 * List of pages; null when the field is absent.
 */
@Keep
data class PagesResponse(
    @b_2("pages")
    val pages: List<PageDTO>?=null
)
