package account

import com.google.gson.annotations.SerializedName

/**
 * The account's paid subscription, whether the school opted the account out of it, and the
 * products (media, rooms) the account has.
 */
data class Subscriptions(
    val subscription: SubscriptionFeature,
    @SerializedName("opt_out") val optOut: SubscriptionFeature,
    @SerializedName("media") val mediaFeature: SubscriptionFeature,
    @SerializedName("rooms") val roomsFeature: SubscriptionFeature,
)

/**
 * One feature of the account, on or off.
 */
data class SubscriptionFeature(
    val enabled: Boolean
)
