/*
 * Sends each outgoing event through the held JsBridge, so the bridge can be passed wherever a
 * suspend (OutgoingEvent) -> Unit function is expected.
 */
package ch.srf.android.webview

import ch.srf.android.webview.bridge.JsBridge
import ch.srf.android.webview.bridge.event.OutgoingEvent

private class SendOutgoingEventFunction(
    private val webViewJsBridge: JsBridge
): suspend (OutgoingEvent) -> Unit {
    override suspend fun invoke(event: OutgoingEvent) {
        webViewJsBridge.sendEvent(event)
    }
}
