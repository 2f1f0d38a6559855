package ch.srf.android.webview

import ch.srf.android.webview.bridge.WebViewJsBridge
import ch.srf.android.webview.bridge.WebViewJsBridgeImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Collects incoming events and errors from the JS bridge and forwards them to [CmsWebViewState].
 */
internal suspend fun CoroutineScope.collectBridgeEvents(
    webViewJsBridge: WebViewJsBridge,
    state: CmsWebViewState,
) {
    (webViewJsBridge as WebViewJsBridgeImpl).event.onEach(state::onIncomingEvent).launchIn(this)
    (webViewJsBridge as WebViewJsBridgeImpl).errors.onEach(state::onJsBridgeError).launchIn(this)
}
