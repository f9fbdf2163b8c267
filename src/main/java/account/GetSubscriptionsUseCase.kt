package account

import items.DeviceItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import result.EmptyResult
import result.ResultWrapper

/**
 * Loads the features (subscriptions) of the signed-in account.
 */
class GetSubscriptionsUseCase @Inject constructor() {

    /**
     * The account's subscription and opt-out features. The app has no subscriptions service yet,
     * so the call gives [EmptyResult] and callers treat the account as not subscribed.
     */
    suspend operator fun invoke(): ResultWrapper<Subscriptions> = EmptyResult()

    /**
     * The notification groups with their subscriptions. The device's group subscriptions are not
     * kept in the app yet, so the groups pass through as the server listed them.
     */
    operator fun invoke(groups: List<DeviceItem>): Flow<List<DeviceItem>> = flowOf(groups)
}
