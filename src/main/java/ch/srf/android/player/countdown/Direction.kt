/*
 * Tells OdometerDigit which way to slide a digit when it changes.
 */
package ch.srf.android.player.countdown

internal enum class Direction { Up, Down }
