package announcements

import com.branelor.notification.center.ui.models.AuthorUI
import filter.ActivityFilter
import notificationcenter.NotificationCenterApi
import notificationcenter.NotificationCenterPagingSource

/**
 * Builds the notification center's announcement sources, one per filter; [pagingSource] is the
 * latest. [wardId] narrows the student filter to one ward.
 */
class AnnouncementDataSourceFactory(val api: NotificationCenterApi) {

    /**
     * Empty until set. It is read on each page request, so a change applies to the next page
     * loaded.
     */
    var wardId = ""
    var pagingSource: NotificationCenterPagingSource? = null

    /**
     * Each call builds a new source and stores it in pagingSource, replacing the earlier one.
     */
    fun create(filter: ActivityFilter) = NotificationCenterPagingSource { page, size ->
        api.getAnnouncements(filter.key, wardId, page, size).let { result ->
            // The author's full name is computed when it is built, so each author is built anew.
            result.copy(items = result.items.map { it.copy(author = it.author.run { AuthorUI(userId, avatarUrl, firstName, lastName) }) })
        }
    }.also { pagingSource = it }
}
