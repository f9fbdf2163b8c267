package subscriptions

import common.AttachmentMapper

/**
 * A stateless helper the dependency graph builds per [kind] over the shared [mapper].
 */
class SubscriptionsProvider(
    private val mapper: AttachmentMapper,
    val kind: Int
)
