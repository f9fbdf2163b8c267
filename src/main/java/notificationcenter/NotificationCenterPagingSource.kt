/*
 * Feeds the pager one notification-center list through loadPage, from page 1 with 20 items per
 * page, and keeps the unread count the latest page reported.
 */
package notificationcenter

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Pages one notification-center list from 1 on; [unreadCount] is what the last loaded page
 * reported.
 */
class NotificationCenterPagingSource(
    private val loadPage: suspend (page: Int, size: Int) -> NotificationCenterPage<out Any>
) : PagingSource<Int, Any>() {

    var unreadCount: Int? = null

    /**
     * A refresh restarts from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val page = params.key ?: 1
        val result = runCatching { loadPage(page, PAGE_SIZE) }.getOrElse { return LoadResult.Error(it) }
        unreadCount = result.unreadCount
        // Page 3 of 5 gives keys 2 and 4; page 5 has no next key, which ends the list.
        return LoadResult.Page(
            data = result.items,
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (page < result.totalPages) page + 1 else null
        )
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
