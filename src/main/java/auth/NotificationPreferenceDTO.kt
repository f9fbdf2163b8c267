package auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Whether the user gets notices of one service ("rooms-chat", "rooms-announcements") on one
 * channel ("email", "push").
 */
@Keep
data class NotificationPreferenceDTO(
    @SerializedName("service")
    val service: String? = null,
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
