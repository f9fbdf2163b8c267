package dto

import com.google.gson.annotations.SerializedName

/**
 * A teacher's note about a student as the server sends it; [flag] is set when the note may be
 * answered.
 */
data class NoteDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("subject")
    val subject: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("author")
    val author: NoteAuthorDto,
    @SerializedName("date")
    val date: String,
    @SerializedName("flag")
    val flag: Boolean
)
