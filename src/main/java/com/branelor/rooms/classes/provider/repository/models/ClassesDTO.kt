package com.branelor.rooms.classes.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The user's classes, or a ward's when the request names one.
 */
@Keep
data class ClassesDTO(
    @SerializedName("classes")
    val classes: List<ClassDTO>? = null
)
