package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The terms of use the user has to accept: their text as an HTML document.
 */
@Keep
data class TermsOfUseDTO(
    @SerializedName("content")
    val content: String? = null
)
