package notificationcenter

import com.branelor.notification.center.ui.models.AnnouncementItemUI
import com.branelor.notification.center.ui.models.MessageUI
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's notification-center endpoints: both lists by filter and page, the filters and
 * the announcements' seen marks.
 */
interface NotificationCenterApi {
    /**
     * Pages run from 1, as the paging source asks; filter is the key from getFilters.
     */
    @GET("v1/notification_center/announcements")
    suspend fun getAnnouncements(
        @Query("filter") filter: String,
        @Query("ward_id") wardId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): NotificationCenterPage<AnnouncementItemUI>

    /**
     * Same query shape as announcements, so one paging source serves both lists.
     */
    @GET("v1/notification_center/messages")
    suspend fun getMessages(
        @Query("filter") filter: String,
        @Query("ward_id") wardId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): NotificationCenterPage<MessageUI>

    /**
     * The stored selection comes with the list of filters there are and the messaging switch.
     */
    @GET("v1/notification_center/filters")
    suspend fun getFilters(): NotificationCenterFilters

    /**
     * [MarkSeenResponse.marked] is false when the announcement was already seen before this call.
     */
    @POST("v1/notification_center/announcements/{id}/seen")
    suspend fun markSeen(@Path("id") id: String): MarkSeenResponse
}

/** One page of a list, the number of pages and how many of the list's items are unseen. */
data class NotificationCenterPage<T>(val items: List<T>, val totalPages: Int, val unreadCount: Int)

/** The selected filter's [key], the filters there are and whether messaging is on. */
data class NotificationCenterFilters(val key: String, val filters: List<String>, val isMessagingEnabled: Boolean)

/** Whether the announcement was unseen until this call. */
data class MarkSeenResponse(val marked: Boolean)
