/*
 * Reply to device creation: a success flag and the device data, each null when missing.
 */
package com.branelor.media.settings.provider.repository.remote.retrofit.models

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class CreateDeviceResponse(
    @SerializedName("success")
    val isSuccess: Boolean? = null,
    @SerializedName("data")
    val data: DeviceDataDTO? = null,
)
