package stream

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One page of a class stream and the tokens of the pages around it; an empty token means there is
 * no such page.
 */
@Keep
data class StreamResponse(
    @SerializedName("streams")
    val streams: List<StreamDTO>? = null,
    @SerializedName("previousPageToken")
    val previousPageToken: String = "",
    @SerializedName("nextPageToken")
    val nextPageToken: String = ""
)
