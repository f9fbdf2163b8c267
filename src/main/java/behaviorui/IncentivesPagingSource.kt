package behaviorui

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.branelor.pbis.provider.data.remote.models.IncentiveDTO

/**
 * Incentives by page number (from 1), each page loaded by [loadPage]; an empty page ends the list.
 */
class IncentivesPagingSource(
    private val loadPage: suspend (page: Int, perPage: Int) -> List<IncentiveDTO>,
) : PagingSource<Int, IncentiveDTO>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, IncentiveDTO> = try {
        // No key means the first load, which is page 1.
        val page = params.key ?: 1
        val items = loadPage(page, params.loadSize)
        // For example, page 3 gives prev 2 and next 4. Page 1 has no prev, and an empty page has
        // no next.
        LoadResult.Page(items, if (page == 1) null else page - 1, if (items.isEmpty()) null else page + 1)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, IncentiveDTO>): Int? = null
}
