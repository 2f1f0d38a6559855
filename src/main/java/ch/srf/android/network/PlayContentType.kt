/*
 * Selects the share redirect path and names PlayNss content-type segments.
 */
package ch.srf.android.network

enum class PlayContentType {
    VIDEO,
    AUDIO,
}
