package com.branelor.media.settings.provider.repository.remote.retrofit.models

import Ze.b_2
import androidx.annotation.Keep

/**
 * Registers this device for push messages; platform defaults to Android.
 */
@Keep
data class CreateDeviceRequestBody(
    @b_2("token")
    private val fcmToken: String,
    @b_2("uuid")
    private val uuid: String,
    @b_2("platform")
    private val platform: String = "Android"
)
