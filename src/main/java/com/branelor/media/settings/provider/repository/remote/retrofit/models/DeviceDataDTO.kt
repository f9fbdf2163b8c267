/*
 * Device record from the server; the JSON key "isEnable_notifications" maps to
 * notificationsEnabled, and both fields are null when absent.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class DeviceDataDTO(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("isEnable_notifications")
    val notificationsEnabled: Boolean? = null
)
