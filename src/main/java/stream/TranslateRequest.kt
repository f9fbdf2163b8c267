package stream

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Asks for a post of the stream in another language.
 */
@Keep
data class TranslateRequest(
    @SerializedName("stream_id")
    val streamId: String,
    @SerializedName("language_to_translate")
    val language: String
)
