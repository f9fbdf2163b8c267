package directory

import androidx.paging.PagingSource
import androidx.paging.PagingState
import directorydomain.GetDirectoryUseCase
import items.DeviceItem

/**
 * The staff directory as pages; keys are positions in the list, so pages of any size follow on.
 * [staffId] is read once, when the source is made; a new selection needs a new source.
 */
class StaffDataSource(
    private val getDirectoryUseCase: GetDirectoryUseCase,
    private val staffId: Long?
) : PagingSource<Int, DeviceItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DeviceItem> = try {
        val offset = params.key ?: 0
        val items = getDirectoryUseCase(offset, params.loadSize, staffId)
        LoadResult.Page(
            data = items,
            prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
            nextKey = if (items.isEmpty()) null else offset + items.size
        )
    } catch (e: Exception) {
        // Failures become an error state the list can retry, not a crash.
        LoadResult.Error(e)
    }

    /**
     * A refresh starts again from the top.
     */
    override fun getRefreshKey(state: PagingState<Int, DeviceItem>): Int? = null
}
