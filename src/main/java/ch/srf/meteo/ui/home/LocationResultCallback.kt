/*
 * Declares a single no-argument callback, onLocationResult, for implementers to receive
 * notifications.
 */
package ch.srf.meteo.ui.home

interface LocationResultCallback {
    
    fun onLocationResult()
}
