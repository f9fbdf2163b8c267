package models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The tokens a sign-in answer carries: the JWT sent with each request and the refresh token that
 * resumes the session later.
 */
@Keep
data class AuthToken(
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null
)
