/*
 * Gson request body that pairs a phone number with the code typed for it, as phone_number and
 * code.
 */
package auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VerifyCodeRequest(
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("code")
    val code: String
)
