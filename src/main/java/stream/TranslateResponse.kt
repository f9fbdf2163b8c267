package stream

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A post of the stream translated: its title and text.
 */
@Keep
data class TranslateResponse(
    @SerializedName("streamId")
    val streamId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val text: String = ""
)
