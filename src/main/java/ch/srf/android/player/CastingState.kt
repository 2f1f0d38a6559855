/*
 * Connection status mapped from the Cast framework's three-way state.
 */
package ch.srf.android.player

enum class CastingState {
    NotConnected,
    Connecting,
    Connected
}
