/*
 * Declares three constants, Static, SplitFlap and Odometer, carrying no data.
 */
package ch.srf.android.player.countdown

enum class CountDownType {
	Static, SplitFlap, Odometer
}
