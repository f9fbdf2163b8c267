package core

import app.coroutine.call.NewsArticlesUseCase
import formatting.TypeMapper
import news.articles.paging.NewsArticlesPagingSource

/**
 * Builds the paging sources of the news list, over the articles of every source.
 */
class NewsItemDataSourceFactory(
    private val getNewsArticlesUseCase: NewsArticlesUseCase
) {
    /**
     * Builds a new source on each call, because a paging source cannot be reused once invalidated.
     */
    fun create(mapper: TypeMapper): NewsArticlesPagingSource =
        NewsArticlesPagingSource(getNewsArticlesUseCase, mapper, null)
}
