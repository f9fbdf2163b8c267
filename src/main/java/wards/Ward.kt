package wards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A student a guardian follows.
 */
@Keep
data class Ward(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String? = null
)
