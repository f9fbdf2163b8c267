package auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The language the user prefers: [locale] is its language tag; [email] names the account and may
 * be empty after a sign-in by phone or link.
 */
@Keep
data class PreferredLanguageRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("locale")
    val locale: String
)
