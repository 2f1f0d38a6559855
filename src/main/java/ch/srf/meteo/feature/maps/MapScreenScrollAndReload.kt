/*
 * Scrolls the web view to the top, waits 400 ms, then reloads it.
 */
package ch.srf.meteo.feature.maps

import ch.srf.android.webview.SrfWebViewState
import kotlinx.coroutines.delay

private suspend fun scrollAndReload(webViewState: SrfWebViewState) {
    webViewState.scrollToTop()
    delay(400L)
    webViewState.reload()
}
