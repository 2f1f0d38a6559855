/*
 * Two-state signal raised when a favorites drag begins and ends.
 */
package ch.srf.meteo.feature.favorites

enum class DragState {
    Started,
    Stopped,
}
