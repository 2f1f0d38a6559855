package ch.srf.android.push

/**
 * A subscription list id paired with its subscription state.
 */
data class SubscriptionList(val id: SubscriptionListId, val isSubscribed: Boolean)
