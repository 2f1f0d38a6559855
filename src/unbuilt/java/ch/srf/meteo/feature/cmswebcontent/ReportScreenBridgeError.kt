/*
 * Hands a bridge error's throwable to the screen view model's reporter.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.webview.WebViewEvent

internal fun CmsWebContentScreenViewModel.reportScreenBridgeError(e: WebViewEvent.BridgeError) {
    reporter.reportError(e.throwable)
}
