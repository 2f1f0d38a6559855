/*
 * Carries one host string as an immutable value with data-class equality and copy.
 */
package ch.srf.android.tracking.udp

data class UdpConfig(
    val host: String,
)
