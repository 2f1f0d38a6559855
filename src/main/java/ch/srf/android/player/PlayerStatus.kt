/*
 * Possible values of PlayerState.status, from LOADING and READY through COUNTDOWN, ERROR and
 * UNKNOWN.
 */
package ch.srf.android.player

enum class PlayerStatus {
    LOADING,
    READY,
    ENDED,
    ERROR,
    COUNTDOWN,
    NEEDS_PREPARATION,
    UNKNOWN
}
