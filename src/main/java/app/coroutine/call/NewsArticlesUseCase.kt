package app.coroutine.call

import newsdata.NewsApi
import newsdata.NewsArticlesPage
import result.EmptyResult
import result.ResultSuccess
import result.ResultWrapper

/**
 * Loads one page of news articles, of one source or (null) of every source.
 */
class NewsArticlesUseCase(
    private val api: NewsApi
) {
    /** A failed call or a missing body gives an EmptyResult. */
    suspend fun getNewsArticles(sourceId: Long?, page: Int, size: Int): ResultWrapper<NewsArticlesPage> {
        // Any thrown exception, network ones included, becomes a null response and so an
        // EmptyResult.
        val response = runCatching { api.getNewsArticles(sourceId, page, size) }.getOrNull()
        val body = response?.body()
        // An HTTP error and a successful call without a body give the same EmptyResult, so callers
        // cannot tell them apart.
        return if (response != null && response.isSuccessful && body != null) {
            ResultSuccess(body)
        } else {
            EmptyResult()
        }
    }
}
