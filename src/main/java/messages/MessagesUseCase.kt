package messages

import com.branelor.notification.center.ui.models.MessageUI
import filter.ActivityFilter
import kotlinx.coroutines.flow.StateFlow
import notificationcenter.NotificationCenterPage

/** The notification center's message threads; [messages] is the unread count of the last page loaded. */
interface MessagesUseCase {
    /**
     * Replaced, not added to, by each load.
     */
    val messages: StateFlow<Int>

    /**
     * [page] and [size] go to the server as given.
     */
    suspend fun load(filter: ActivityFilter, page: Int, size: Int): NotificationCenterPage<MessageUI>
}
