package com.branelor.media.pages.provider.repository.remote.api.models

import Ze.b_2
import androidx.annotation.Keep

/**
 * One page: a title and its content, both may be missing.
 */
@Keep
data class PageDTO(
    @b_2("name")
    val name: String?=null,
    @b_2("content")
    val content: String?=null
)
