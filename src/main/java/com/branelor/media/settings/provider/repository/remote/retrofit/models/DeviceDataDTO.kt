package com.branelor.media.settings.provider.repository.remote.retrofit.models

import Ze.b_2
import androidx.annotation.Keep

/**
 * Device record; id and notification flag may be absent.
 */
@Keep
data class DeviceDataDTO(
    @b_2("id")
    val id: Long? = null,
    @b_2("isEnable_notifications")
    val notificationsEnabled: Boolean? = null
)
