package auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A null password asks the server whether the account needs one.
 */
@Keep
data class SignInRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String? = null
)
