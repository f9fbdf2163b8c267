package badges

import app.badge.SchoolBadge
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the unread badges: the last badge known for a school, and the count shown for the app.
 */
@Singleton
class BadgesNotifier @Inject constructor() {

    /**
     * A StateFlow, so collectors only ever see the latest badge.
     */
    private val badges = MutableStateFlow<SchoolBadge?>(null)

    /** The last badge published for a school; null until one is known. */
    val badgeUpdates: StateFlow<SchoolBadge?> = badges.asStateFlow()

    private val count = MutableStateFlow(0)

    /** The unread count shown for the app, as last given to [update]. */
    val unreadCount: StateFlow<Int> = count.asStateFlow()

    /**
     * One buffered slot lets an emit go through while a collector is busy; with no collector it is
     * dropped.
     */
    private val badgeEvents = MutableSharedFlow<BadgeEvent>(extraBufferCapacity = 1)

    /** The badge notices that point at an announcement. */
    val events: SharedFlow<BadgeEvent> = badgeEvents.asSharedFlow()

    /**
     * Only the latest class and screen pair is kept; setting the same pair again emits nothing.
     */
    private val views = MutableStateFlow<Pair<String, String>?>(null)

    /**
     * Records that the user saw [screen] of class [classId], so its badge counts as read; the
     * caller's [scope] bounds the work.
     */
    fun reportView(classId: String, screen: String, scope: CoroutineScope) {
        views.value = classId to screen
    }

    /** Publishes the unread [badge] of a school. */
    fun publish(badge: SchoolBadge) {
        badges.value = badge
    }

    fun update(count: Int) {
        this.count.value = count
    }

    /** Forgets the badges when the screen that shows them goes away. */
    fun stop() {
        // Resets both, so later collectors see no badge and a zero count.
        badges.value = null
        count.value = 0
    }
}
