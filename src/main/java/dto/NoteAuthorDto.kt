/*
 * The author part of a NoteDto; Gson fills its single field.
 */
package dto

import com.google.gson.annotations.SerializedName

data class NoteAuthorDto(
    @SerializedName("name")
    val name: String
)
