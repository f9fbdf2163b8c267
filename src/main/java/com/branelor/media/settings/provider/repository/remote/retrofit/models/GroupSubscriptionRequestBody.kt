/*
 * Request body nesting a single SubscriptionGroupDTO under the "group" key, required in Kotlin.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class GroupSubscriptionRequestBody(
    @SerializedName("group")
    val group: SubscriptionGroupDTO
)
