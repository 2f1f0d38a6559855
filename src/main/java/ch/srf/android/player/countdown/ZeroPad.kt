/*
 * Formats a Long as at least two digits, so 7 becomes "07" and 42 stays "42".
 */
package ch.srf.android.player.countdown

internal fun Long.zeroPad(): String =
    if (this < 10) "0$this" else this.toString()
