package auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * [type] picks how the code reaches the phone ("sms" or "voice"); null leaves it to the server.
 */
@Keep
data class SecurityCodeRequest(
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("type")
    val type: String? = null
)
