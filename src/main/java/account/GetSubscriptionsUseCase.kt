package account

import auth.AuthApi
import items.DeviceItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import result.EmptyResult
import result.ResultSuccess
import result.ResultWrapper

/**
 * Loads the features (subscriptions) of the signed-in account.
 */
class GetSubscriptionsUseCase @Inject constructor(private val api: AuthApi) {

    /**
     * The account's subscription, opt-out and product features as the server lists them;
     * [EmptyResult] when the call fails, which callers treat as not subscribed.
     */
    suspend operator fun invoke(): ResultWrapper<Subscriptions> = try {
        // A response without a body, such as an error status, also gives EmptyResult, so callers
        // see it as not subscribed.
        api.loadSubscriptions().body()?.let { ResultSuccess(it) } ?: EmptyResult()
    } catch (e: Exception) {
        // Any thrown exception also gives EmptyResult, the same as an empty body.
        EmptyResult()
    }

    /**
     * The notification groups with their subscriptions. The device's group subscriptions are not
     * kept in the app yet, so the groups pass through as the server listed them.
     */
    operator fun invoke(groups: List<DeviceItem>): Flow<List<DeviceItem>> = flowOf(groups)
}
