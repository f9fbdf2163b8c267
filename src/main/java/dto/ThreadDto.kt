package dto

import com.google.gson.annotations.SerializedName

/**
 * A chat thread as the server sends it.
 */
data class ThreadDto(
    @SerializedName("id")
    val id: String
)
