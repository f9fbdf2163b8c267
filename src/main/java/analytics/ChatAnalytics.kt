package analytics

/**
 * The chat's usage events, sent through [analytics]; [kind] is the event group.
 */
class ChatAnalytics(
    private val analytics: Analytics,
    val kind: Int
)
