/*
 * Reports the throwable carried by a bridge error event to the reporter.
 */
package ch.srf.meteo.feature.cmswebcontent

import ch.srf.android.webview.WebViewEvent

internal fun CmsWebContentViewModel.reportByWeblinkBridgeError(e: WebViewEvent.BridgeError) {
    reporter.reportError(e.throwable)
}
