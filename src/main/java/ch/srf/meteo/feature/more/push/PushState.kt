/*
 * Exposes one read-only flag, isOnline, to implementers of push state.
 */
package ch.srf.meteo.feature.more.push

interface PushState {
    val isOnline: Boolean
}
