package auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The current session's answer; missing fields keep their defaults.
 */
@Keep
data class SessionDTO(
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("app_mode")
    val appMode: Int? = null,
    @SerializedName("needs_setup")
    val needsSetup: Boolean? = null,
    @SerializedName("locale")
    val locale: String? = null
)
