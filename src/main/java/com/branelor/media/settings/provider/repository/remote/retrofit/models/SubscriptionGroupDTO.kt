/*
 * Gson model carrying a single group name, read from the JSON key "name".
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionGroupDTO(

    @SerializedName("name")
    val name: String

)
