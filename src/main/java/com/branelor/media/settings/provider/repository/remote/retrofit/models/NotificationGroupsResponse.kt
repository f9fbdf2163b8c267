/*
 * Gson wrapper for the JSON "groups" array, which stays null, not empty, when absent.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationGroupsResponse(

    @SerializedName("groups")
    val groups: List<NotificationGroupDTO>? = null

)
