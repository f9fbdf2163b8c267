package app.classstream

import mapping.ObserveStreamCoroutine
import app.chat.flows.Disposable
import paging.LoadParams
import paging.LoadResult
import paging.PagingState
import posts.PostFilter
import result.ResultSuccess
import resultutil.isSuccess
import stream.StreamResponse
import stream.StreamType
import usecase.StreamUseCase

class StreamPagingSource(
    private val getStreamsUseCase: StreamUseCase,
    private val getClassworkUseCase: StreamUseCase,
    private val mapper: ObserveStreamCoroutine,
    private val listType: PostFilter,
    private val classId: String,
) : Disposable() {

    /**
     * A null refresh key reaches load as a null key, so every refresh starts again from the first
     * page.
     */
    override fun getRefreshKey(state: PagingState): Any? = null

    override suspend fun load(params: LoadParams): LoadResult {
        // The first load has no key; the empty token asks the backend for the first page.
        val pageToken = params.key ?: ""
        val pageSize = params.loadSize
        // ALL_POSTS is served by the classwork use case; the other filters go through the streams
        // use case with the enum name as the type.
        val currentListType =
            when (listType) {
                PostFilter.FILTER_UNSPECIFIED -> StreamType.STREAM_TYPE_UNSPECIFIED
                PostFilter.ALL_POSTS -> StreamType.STREAM_TYPE_CLASSWORK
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
            // A success whose data is not a StreamResponse throws ClassCastException here.
            val streamResponse = (response as ResultSuccess<*>).data as StreamResponse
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
            // The error carries no cause, so callers cannot tell failures apart.
            LoadResult.Error(Exception())
        }
    }
}
