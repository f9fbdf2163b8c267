/*
 * Declares the Retrofit call for one page of news articles.
 */
package newsdata

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The backend's news endpoints.
 */
interface NewsApi {
    /**
     * A null sourceId omits source_id from the query.
     */
    @GET("v1/news/articles")
    suspend fun getNewsArticles(
        @Query("source_id") sourceId: Long?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<NewsArticlesPage>
}
