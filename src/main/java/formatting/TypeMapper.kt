package formatting

import com.branelor.media.pages.provider.repository.remote.api.models.PageDTO
import com.branelor.media.pages.provider.repository.remote.api.models.PagesResponse
import newsdata.NewsArticleDTO
import newsmodel.News

/**
 * The app's stateless response mappers, one per [kind]; kind 17 maps news articles, kind 25 the
 * pages response.
 */
class TypeMapper(val kind: Int) {

    /** The news articles as the news screen shows them. */
    fun map(articles: List<NewsArticleDTO>): List<News> = articles.map { News(it.id) }

    /** The pages of the response; a missing list is empty. */
    fun map(response: PagesResponse): List<PageDTO> = response.pages.orEmpty()
}
