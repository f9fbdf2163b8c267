/*
 * Gson request body that carries the refresh token under the JSON key refresh_token.
 */
package auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefreshSessionRequest(
    @SerializedName("refresh_token")
    val refreshToken: String
)
