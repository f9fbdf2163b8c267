/*
 * Holds the state of a notification center screen with a paged messages list and a paged
 * announcements list. Both lists are built from activityFilter, so each new filter value switches
 * them to fresh pager flows and emits a list event. The first tab count comes straight from the
 * messages use case. The second is unreadCount, which drops when marking an announcement seen
 * succeeds. Choosing a ward sets wardId on the announcement factory before the student filter is
 * loaded.
 */
package notificationcenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import announcements.AnnouncementDataSourceFactory
import com.branelor.notification.center.ui.models.AnnouncementItemUI
import com.branelor.notification.center.ui.models.MessageUI
import core.dataOrNull
import filter.ActivityFilter
import flowext.stateInScope
import flowops.switchMapLatest
import messages.GetMessagesUseCase
import messages.MessagesUseCase
import messaging.MessagesDataSourceFactory
import common.ResourceBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import app.events.ListEvent
import kotlinx.coroutines.launch
import state.mutableValueFlow
import state.set
import extensions.orZero
import wards.GetCurrentWardUseCase
import wards.SetCurrentWardUseCase

class NotificationCenterViewModel(
    val getNotificationCenterMessagesUseCase: GetMessagesUseCase,
    private val notificationCenterMessagesDataSourceFactory: MessagesDataSourceFactory,
    private val notificationCenterAnnouncementDataSourceFactory: AnnouncementDataSourceFactory,
    private val getCurrentWardUseCase: GetCurrentWardUseCase,
    private val setCurrentWardUseCase: SetCurrentWardUseCase,
) : ViewModel() {

    private val messagesUseCase: MessagesUseCase = getNotificationCenterMessagesUseCase
    private var messagesPage = 0
    private var announcementsPage = 0
    private var searchQuery: String = ""
    private var selectedTag = ""
    private val searchQueryState = mutableValueFlow("")
    private val messagesFlow = getNotificationCenterMessagesUseCase.messages
    private val unreadCount = mutableValueFlow(0)
    val activityFilter = mutableValueFlow(ActivityFilter.ACTIVITY_FILTER_UNSPECIFIED)
    private var selectedCategory = ""

    // messages for the currently selected activity filter
    private val filteredMessages =
        activityFilter.switchMapLatest(PagerFlowBuilder(0, this)).stateInScope(viewModelScope)

    // announcements for the currently selected activity filter
    private val filteredAnnouncements =
        activityFilter.switchMapLatest(PagerFlowBuilder(1, this)).stateInScope(viewModelScope)

    // a read message lowers the count by one, otherwise the count comes from the announcement source
    fun updateUnreadCount(isReadById: Boolean) {
        // With isReadById true, a count of 3 becomes 2 and 0 stays 0; with false, the count is
        // taken from the current announcement paging source, or 0 when none exists yet.
        unreadCount.set(
            (unreadCount.value - 1).coerceAtLeast(0).takeIf { isReadById }
                ?: notificationCenterAnnouncementDataSourceFactory.pagingSource?.unreadCount.orZero(),
        )
    }
    private var selectedPosition = 0
    private val _getStreamsResponse = mutableValueFlow(ResourceBoolean(0, false))

    val notificationPagingSourceFactory = notificationCenterAnnouncementDataSourceFactory
    val messagesPagingSourceFactory = notificationCenterMessagesDataSourceFactory
    val getSelectedFilterUseCase = GetSelectedFilterUseCase(notificationCenterAnnouncementDataSourceFactory.api)
    val applyFilterUseCase = ApplyFilterUseCase(activityFilter)
    var selectedFilterKey = ""
    val filterSettings = MutableSharedFlow<NotificationCenterFilters>(replay = 1)

    @Suppress("UNCHECKED_CAST")
    val pagingData = filteredMessages as Flow<PagingData<MessageUI>>
    @Suppress("UNCHECKED_CAST")
    val pagedAnnouncements = filteredAnnouncements as Flow<PagingData<AnnouncementItemUI>>
    val firstTabCount: Flow<Int> = messagesFlow
    val secondTabCount: Flow<Int> = unreadCount
    /**
     * extraBufferCapacity = 1 lets tryEmit hold one pending value while a collector is busy; with
     * no collector, the value is dropped.
     */
    val retryView = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val messageEvents = MutableSharedFlow<MessageUI>(extraBufferCapacity = 1)
    val openAnnouncementId = mutableValueFlow("")

    /** Each filter applied after the first loads the lists anew. */
    val listEvents: Flow<ListEvent> = activityFilter.drop(1).map { ListEvent.Reloaded }

    /** Where the announcement detail is opened from, and its extras; none here. */
    val detailOptions: String? = null
    val detailExtras: android.os.Bundle? = null
    val selectedWard = mutableValueFlow("")

    init {
        loadActivityFilters()
    }

    /** Loads the stored filter and the messaging setting, then applies the stored filter again. */
    fun loadActivityFilters() {
        viewModelScope.launch {
            // selectedFilterKey and filterSettings are updated only when the use case returns
            // data; filterSettings replays that last value to collectors that subscribe later.
            getSelectedFilterUseCase().dataOrNull()?.let {
                selectedFilterKey = it.key
                filterSettings.emit(it)
            }
            // ActivityFilterCollector runs after that emit, in the same coroutine.
            ActivityFilterCollector(this@NotificationCenterViewModel)(this)
        }
    }

    /** Narrows both lists to [wardId] with the student filter. */
    fun loadSelectedFilters(wardId: String) {
        // wardId is set synchronously, before the coroutine that runs the student filter loader is
        // launched.
        notificationCenterAnnouncementDataSourceFactory.wardId = wardId
        viewModelScope.launch { SelectedFilterLoader(this@NotificationCenterViewModel, ActivityFilter.ACTIVITY_FILTER_STUDENT.key)(this) }
    }

    fun resetActivityFilter() {
        notificationCenterAnnouncementDataSourceFactory.wardId = ""
        // Setting the filter back to unspecified feeds the same activityFilter flow that both
        // paged lists and listEvents follow.
        activityFilter.set(ActivityFilter.ACTIVITY_FILTER_UNSPECIFIED)
    }

    fun refreshScreen() {
        // Only the messages source is invalidated; the safe call does nothing when no source has
        // been created yet.
        notificationCenterMessagesDataSourceFactory.pagingSource?.invalidate()
    }

    fun retryEmptyState() {
        retryView.tryEmit(Unit)
    }

    fun setSelectedWard(wardText: String, wardId: String) {
        selectedWard.set(wardText)
    }

    /** Opens the detail of announcement [id]; "" when it closes. */
    fun openAnnouncement(id: String) = openAnnouncementId.set(id)

    /** Opens the announcement and marks it seen; the unread count drops if it was unseen. */
    fun selectAnnouncement(id: String) {
        // The detail opens at once, before the network call that marks the announcement seen
        // returns.
        openAnnouncementId.set(id)
        viewModelScope.launch {
            // If markSeen throws, the announcement counts as not marked, so the unread count stays
            // as it was.
            if (runCatching { notificationCenterAnnouncementDataSourceFactory.api.markSeen(id).marked }.getOrDefault(false)) {
                updateUnreadCount(true)
            }
        }
    }
}
