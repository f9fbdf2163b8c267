package com.branelor.media.settings.provider.repository.remote.retrofit.models

import Ze.b_2
import androidx.annotation.Keep

/**
 * Only the success flag is read; null when absent.
 */
@Keep
data class GroupSubscriptionResponse(
    @b_2("success")
    val isSuccess: Boolean? = null
)
