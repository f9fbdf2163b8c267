package com.branelor.rooms.classes.provider.repository.models

import androidx.annotation.Keep
import classinfo.ClassInfoData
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
    val unreadCount: Int? = null,
    @SerializedName("teachers")
    val teachers: List<ClassInfoData>? = null,
    @SerializedName("current_class_id")
    val currentClassID: String? = null,
    @SerializedName("current_announcement_group_id")
    val currentAnnouncementGroupId: String? = null,
    @SerializedName("current_yearbook_id")
    val currentYearbookId: String? = null
)
