package com.branelor.media.settings.provider.repository.remote.retrofit.models

import Ze.b_2
import androidx.annotation.Keep

/**
 * Both fields stay null when missing from the reply.
 */
@Keep
data class CreateDeviceResponse(
    @b_2("success")
    val isSuccess: Boolean? = null,
    @b_2("data")
    val data: DeviceDataDTO? = null,
)
