package newsdata

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One page of news articles and the number of pages there are.
 */
@Keep
data class NewsArticlesPage(
    @SerializedName("articles")
    val articles: List<NewsArticleDTO> = emptyList(),
    @SerializedName("totalPages")
    val totalPages: Int = 0
)
