package sources

import androidx.paging.PagingSource
import chatmodel.ThreadWithItems
import messages.MessagesListViewModel

/**
 * The paging source a pager reads, by the number its caller gives: 17 is the user's stored chat
 * threads, newest first, read from [MessagesListViewModel]'s repository.
 */
class PagingSourceProvider(
    private val id: Int,
    private val viewModel: MessagesListViewModel,
) : () -> PagingSource<Int, ThreadWithItems> {

    /**
     * The pager calls this again after each invalidation, as it cannot reuse an invalidated
     * source.
     */
    override fun invoke(): PagingSource<Int, ThreadWithItems> = viewModel.repository.getThreadsPagingSource()
}
