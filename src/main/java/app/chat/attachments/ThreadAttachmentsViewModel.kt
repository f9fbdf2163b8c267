package app.chat.attachments

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import common.BaseViewModel2
import datasource.AttachmentsDataSourceFactory

class ThreadAttachmentsViewModel(
    val datasourceFactory: AttachmentsDataSourceFactory
) : BaseViewModel2() {

    /**
     * The first load fetches 50 items and later pages fetch 20; the next page is requested when
     * the list is within 20 items of the end.
     */
    val attachments = Pager(
        PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            initialLoadSize = 50
        )
    ) { datasourceFactory.create() }.flow.cachedIn(viewModelScope)

    /** The thread whose attachments the list pages through; set before the list is first collected. */
    fun loadMessagesWithThreadId(threadId: String) {
        datasourceFactory.threadId = threadId
    }
}
