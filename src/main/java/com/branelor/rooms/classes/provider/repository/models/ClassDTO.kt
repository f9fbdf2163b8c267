package com.branelor.rooms.classes.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One class; [unreadCount] counts its notices the user has not seen.
 */
@Keep
data class ClassDTO(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("unread_count", alternate = ["unreadCount"])
    val unreadCount: Int? = null
)
