/*
 * Gson request body that carries one email address under the JSON key email.
 */
package auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmailLinkRequest(
    @SerializedName("email")
    val email: String
)
