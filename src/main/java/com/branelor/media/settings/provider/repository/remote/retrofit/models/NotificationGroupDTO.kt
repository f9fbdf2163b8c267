/*
 * Gson maps the JSON keys id, name and org_id here; each field stays null when its key is absent.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationGroupDTO(

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("org_id")
    val orgId: Long? = null

)
