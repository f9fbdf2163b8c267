package com.branelor.media.settings.provider.repository.remote.retrofit.models

import Ze.b_2
import androidx.annotation.Keep

/**
 * Wraps the group under a single group key.
 */
@Keep
data class GroupSubscriptionRequestBody(
    @b_2("group")
    val group: SubscriptionGroupDTO
)
