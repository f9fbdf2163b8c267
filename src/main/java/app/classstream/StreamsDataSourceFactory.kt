package app.classstream

import mapping.ObserveStreamCoroutine
import posts.PostFilter
import usecase.StreamUseCase

class StreamsDataSourceFactory(
    private val mapper: ObserveStreamCoroutine,

    private val getStreamsUseCase: StreamUseCase,
    private val getClassworkUseCase: StreamUseCase,
) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var streamPagingSource: StreamPagingSource
    /**
     * The default list type is served by the classwork use case.
     */
    private var listType: PostFilter = PostFilter.ALL_POSTS
    private var classId: String = ""
}
