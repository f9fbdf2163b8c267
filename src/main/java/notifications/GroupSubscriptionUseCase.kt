package notifications

import result.ResultWrapper

/**
 * Subscribes this device to the push notifications of group [id], or unsubscribes it.
 */
fun interface GroupSubscriptionUseCase {
    /**
     * One call serves both directions, chosen by [subscribe].
     */
    suspend operator fun invoke(id: Long, subscribe: Boolean): ResultWrapper<Unit>
}
