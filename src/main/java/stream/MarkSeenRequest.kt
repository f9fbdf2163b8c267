package stream

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The announcements of a class the user has seen.
 */
@Keep
data class MarkSeenRequest(
    @SerializedName("announcementIds")
    val announcementIds: List<String>
)
