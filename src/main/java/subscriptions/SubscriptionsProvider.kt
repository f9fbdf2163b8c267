package subscriptions

import common.AttachmentMapper

/**
 * The app's subscription sources, one per [kind], over the given mapper.
 */
class SubscriptionsProvider(
    private val mapper: AttachmentMapper,
    private val kind: Int
)
