package streamsdata

import app.classstream.StreamPagingSource
import subscriptions.SubscriptionsProvider
import posts.PostFilter
import connectivity.ConnectivityUseCase

class StreamsDataSourceFactory(
    private val mapper: SubscriptionsProvider,

    private val getStreamsUseCase: ConnectivityUseCase,
    private val getClassworkUseCase: ConnectivityUseCase,
) {

    /**
     * The paging source last created; null until the pager asks for the first one.
     */
    var disposable: StreamPagingSource? = null
    /**
     * The default list type is every post.
     */
    var listType: PostFilter = PostFilter.ALL_POSTS
    var classId: String = ""

    /**
     * A new paging source over the current list type and class; the pager needs a new one after
     * each invalidation.
     */
    fun create(): StreamPagingSource =
        StreamPagingSource(getStreamsUseCase, getClassworkUseCase, mapper, listType, classId)
            .also { disposable = it }
}
