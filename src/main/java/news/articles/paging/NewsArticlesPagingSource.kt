/*
 * Loads news articles for Paging, keyed by page numbers that start at 1. Each load requests a
 * fixed-size page for the optional source, maps the articles and works out the neighbouring keys
 * from totalPages.
 */
package news.articles.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.coroutine.call.NewsArticlesUseCase
import result.isSuccess
import formatting.TypeMapper
import newsdata.NewsArticlesPage
import extensions.orZero
import result.ResultSuccess

class NewsArticlesPagingSource(
    private val getNewsArticlesUseCase: NewsArticlesUseCase,
    private val mapper: TypeMapper,
    private val sourceId: Long?,
) : PagingSource<Int, Any>() {

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val closestPage = state.closestPageToPosition(anchorPosition)
            // Recovers the anchor page's own key from its neighbours: prevKey 2 gives 3, and with
            // no prevKey, nextKey 2 gives 1.
            closestPage?.prevKey?.plus(1) ?: closestPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val page = params.key ?: 1
        // Every page has the same size, so page numbers and item positions agree whatever size
        // the pager asks for.
        val result = getNewsArticlesUseCase.getNewsArticles(sourceId, page, PAGE_SIZE)
        if (!result.isSuccess()) {
            // Any failed result becomes an Error without its cause, which the pager shows as an
            // error load state.
            return LoadResult.Error(Exception())
        }
        val data = (result as ResultSuccess<NewsArticlesPage>).data
        val articles = mapper.map(data.articles)
        // With totalPages 5, page 5 gets no next key and page 1 gets no previous key.
        val nextPageNumber = if (page < data.totalPages) page + 1 else null
        val prevPageNumber = if (page > 1) page - 1 else null

        // itemsBefore counts the earlier pages: page 3 has prevKey 2, so 40 items come before it.
        return LoadResult.Page(
            data = articles,
            prevKey = prevPageNumber,
            nextKey = nextPageNumber,
            itemsBefore = (prevPageNumber.orZero()) * PAGE_SIZE
        )
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
