/*
 * Loads one page of a class's posts for the Paging library. The list filter picks which use case
 * is called, and the page token and size are passed straight through. Each returned stream entry
 * goes through the mapper, and empty page tokens become null keys so the pager stops at either
 * end. A failed call becomes an error result.
 */
package app.classstream

import subscriptions.SubscriptionsProvider
import androidx.paging.PagingSource
import announcements.PendingPost
import androidx.paging.PagingState
import posts.PostFilter
import result.ResultSuccess
import result.isSuccess
import stream.StreamResponse
import stream.StreamType
import connectivity.ConnectivityUseCase

class StreamPagingSource(
    private val getStreamsUseCase: ConnectivityUseCase,
    private val getClassworkUseCase: ConnectivityUseCase,
    private val mapper: SubscriptionsProvider,
    private val listType: PostFilter,
    private val classId: String,
) : PagingSource<String, PendingPost>() {

    /**
     * With no refresh key, a load after invalidation starts again from a null key, just as the
     * first load does.
     */
    override fun getRefreshKey(state: PagingState<String, PendingPost>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, PendingPost> {
        // A null key is sent on as an empty page token.
        val pageToken = params.key ?: ""
        val pageSize = params.loadSize
        // CLASSWORK is served by the classwork use case; the other filters go through the streams
        // use case with the enum name as the type.
        val currentListType =
            when (listType) {
                PostFilter.FILTER_UNSPECIFIED -> StreamType.STREAM_TYPE_UNSPECIFIED
                // ALL_POSTS and FILTER_UNSPECIFIED both map to the unspecified stream type, so
                // they request the same list.
                PostFilter.ALL_POSTS -> StreamType.STREAM_TYPE_UNSPECIFIED
                PostFilter.CLASSWORK -> StreamType.STREAM_TYPE_CLASSWORK
                PostFilter.ANNOUNCEMENTS -> StreamType.STREAM_TYPE_ANNOUNCEMENT
            }
        val response =
            when (currentListType) {
                StreamType.STREAM_TYPE_CLASSWORK -> getClassworkUseCase(
                    type = "FILTER_PUBLISHED",
                    pageToken = pageToken,
                    pageSize = pageSize,
                    classId = classId,
                )

                else -> getStreamsUseCase(
                    type = currentListType.name,
                    pageToken = pageToken,
                    pageSize = pageSize,
                    classId = classId,
                )
            }

        return if (response.isSuccess()) {
            val streamResponse = (response as ResultSuccess<*>).data as StreamResponse
            // A response whose streams list is null gives an empty page, not an error.
            val streamValues =
                streamResponse.streams?.map { streamValue ->
                    mapper.map(streamValue)
                } ?: emptyList()

            return LoadResult.Page(
                data = streamValues,
                prevKey =
                    streamResponse.previousPageToken.ifEmpty {
                        null
                    },
                nextKey =
                    streamResponse.nextPageToken.ifEmpty {
                        null
                    },
            )
        } else {
            // The error carries no cause or message from the failed result.
            LoadResult.Error(Exception())
        }
    }
}
