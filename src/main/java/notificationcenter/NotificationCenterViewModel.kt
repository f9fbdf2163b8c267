package notificationcenter

import androidx.lifecycle.ViewModel
import announcements.AnnouncementDataSourceFactory
import filter.ActivityFilter
import flowext.stateInScope
import flowops.switchMapLatest
import messages.GetMessagesUseCase
import messages.MessagesUseCase
import messaging.MessagesDataSourceFactory
import resource.ResourceBoolean
import state.mutableValueFlow
import extensions.orZero
import ward.GetCurrentWardUseCase
import ward.SetCurrentWardUseCase

class NotificationCenterViewModel(
    getNotificationCenterMessagesUseCase: GetMessagesUseCase,
    private val notificationCenterMessagesDataSourceFactory: MessagesDataSourceFactory,
    private val notificationCenterAnnouncementDataSourceFactory: AnnouncementDataSourceFactory,
    private val getCurrentWardUseCase: GetCurrentWardUseCase,
    private val setCurrentWardUseCase: SetCurrentWardUseCase,
) : ViewModel() {

    /**
     * The same use case instance is kept under its MessagesUseCase type; messagesFlow below is
     * read from it once, at construction.
     */
    private val messagesUseCase: MessagesUseCase = getNotificationCenterMessagesUseCase
    private var messagesPage = 0
    private var announcementsPage = 0
    private var searchQuery: String = ""
    private var selectedTag = ""
    private val searchQueryState = mutableValueFlow("")
    private val messagesFlow = getNotificationCenterMessagesUseCase.messages
    private val unreadCount = mutableValueFlow(0)
    /**
     * Starting as unspecified means both filtered flows are first built for the unspecified filter
     * before any filter is chosen.
     */
    private val activityFilter = mutableValueFlow(ActivityFilter.ACTIVITY_FILTER_UNSPECIFIED)
    private var selectedCategory = ""

    // messages for the currently selected activity filter
    private val filteredMessages =
        activityFilter.switchMapLatest { filter ->
            notificationCenterMessagesDataSourceFactory.create(filter)
        }.stateInScope(com.bumptech.glide.d_2.o0(this))

    // announcements for the currently selected activity filter
    private val filteredAnnouncements =
        activityFilter.switchMapLatest { filter ->
            notificationCenterAnnouncementDataSourceFactory.create(filter)
        }.stateInScope(com.bumptech.glide.d_2.o0(this))

    // a read message lowers the count by one, otherwise the count comes from the announcement source
    fun updateUnreadCount(isReadById: Boolean) {
        // When isReadById is true, takeIf is non-null and the source is never read (5 becomes 4);
        // otherwise a missing paging source or count gives 0.
        unreadCount.set(
            (unreadCount.value - 1).takeIf { isReadById }
                ?: notificationCenterAnnouncementDataSourceFactory.pagingSource?.unreadCount.orZero(),
        )
    }
    private var selectedPosition = 0
    private val _getStreamsResponse = mutableValueFlow(ResourceBoolean(0, false))

}
