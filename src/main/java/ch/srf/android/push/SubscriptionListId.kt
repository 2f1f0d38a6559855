/*
 * Gives subscription list ids their own type over a plain String.
 */
package ch.srf.android.push

@JvmInline
value class SubscriptionListId(val value: String)
