/*
 * Fetches one page of the ward's messages for a filter, publishes that page's unread count on
 * [messages], and returns the page with each author rebuilt as an AuthorUI.
 */
package messages

import announcements.AnnouncementDataSourceFactory
import com.branelor.notification.center.ui.models.AuthorUI
import filter.ActivityFilter
import kotlinx.coroutines.flow.MutableStateFlow

/** Loads the message threads over the announcements factory's api and ward. */
class GetMessagesUseCase(private val announcements: AnnouncementDataSourceFactory) : MessagesUseCase {

    override val messages = MutableStateFlow(0)

    override suspend fun load(filter: ActivityFilter, page: Int, size: Int) =
        announcements.api.getMessages(filter.key, announcements.wardId, page, size).let { result ->
            messages.value = result.unreadCount
            // Only the author changes: its user id, avatar and names go into an AuthorUI, and
            // every other item field stays as the server sent it.
            result.copy(items = result.items.map { it.copy(author = it.author.run { AuthorUI(userId, avatarUrl, firstName, lastName) }) })
        }
}
