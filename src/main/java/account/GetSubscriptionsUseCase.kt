package account

import javax.inject.Inject

/**
 * Loads the features (subscriptions) of the signed-in account.
 */
class GetSubscriptionsUseCase @Inject constructor()
