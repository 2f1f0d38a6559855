/*
 * Hands a web view bridge error's throwable to the view model's reporter.
 */
package ch.srf.meteo.feature.maps

import ch.srf.android.webview.WebViewEvent

private fun MapViewModel.bridgeError(e: WebViewEvent.BridgeError){
    reporter.report(e.throwable)
}
