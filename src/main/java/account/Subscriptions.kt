package account

/**
 * The account's paid subscription and whether the school opted the account out of it.
 */
data class Subscriptions(
    val subscription: SubscriptionFeature,
    val optOut: SubscriptionFeature
)

/**
 * One feature of the account, on or off.
 */
data class SubscriptionFeature(
    val enabled: Boolean
)
