/*
 * Lets callers show or hide a sticky view, passing its message as an Int.
 */
package ch.srf.meteo.listener

interface ShowStickyInfoCallback {
    fun showStickyView(message: Int)
    fun hideStickyView()
}
