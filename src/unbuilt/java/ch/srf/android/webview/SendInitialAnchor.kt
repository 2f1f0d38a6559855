package ch.srf.android.webview

import ch.srf.android.webview.bridge.WebViewJsBridge
import ch.srf.android.webview.bridge.event.OutgoingEvent

/**
 * Sends a jump-to-anchor event for the initial anchor.
 */
private suspend fun sendInitialAnchor(
    webViewJsBridge: WebViewJsBridge,
    initialAnchor: String,
) {
    // Sends once per call. The anchor string goes to the page unchanged, inside a JumpToAnchor
    // payload.
    webViewJsBridge.send(OutgoingEvent.JumpToAnchor(OutgoingEvent.JumpToAnchorPayload(initialAnchor)))
}
