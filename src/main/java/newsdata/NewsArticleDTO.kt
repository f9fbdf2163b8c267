package newsdata

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One news article as the backend sends it.
 */
@Keep
data class NewsArticleDTO(
    @SerializedName("id")
    val id: Long = 0
)
