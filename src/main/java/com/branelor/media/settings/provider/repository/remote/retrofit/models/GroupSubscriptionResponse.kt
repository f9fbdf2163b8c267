/*
 * Reply to a group subscription call with only the "success" flag, null when absent.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class GroupSubscriptionResponse(
    @SerializedName("success")
    val isSuccess: Boolean? = null
)
