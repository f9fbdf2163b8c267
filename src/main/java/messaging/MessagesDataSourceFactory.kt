package messaging

import filter.ActivityFilter
import messages.MessagesUseCase
import notificationcenter.NotificationCenterPagingSource

/** Builds the notification center's message sources, one per filter; [pagingSource] is the latest. */
class MessagesDataSourceFactory {

    var pagingSource: NotificationCenterPagingSource? = null

    /**
     * Each call replaces [pagingSource], so an earlier source is reachable only through whoever
     * already holds it.
     */
    fun create(useCase: MessagesUseCase, filter: ActivityFilter) =
        NotificationCenterPagingSource { page, size -> useCase.load(filter, page, size) }.also { pagingSource = it }
}
