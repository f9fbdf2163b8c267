/*
 * Device registration body; Gson writes the private fields as "token", "uuid" and "platform", with
 * platform defaulting to "Android".
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CreateDeviceRequestBody(
    @SerializedName("token")
    private val fcmToken: String,
    @SerializedName("uuid")
    private val uuid: String,
    @SerializedName("platform")
    private val platform: String = "Android"
)
