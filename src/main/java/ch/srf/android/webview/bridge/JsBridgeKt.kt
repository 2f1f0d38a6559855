/*
 * Links a WebView message port and Compose state to the bridge. getMessageData turns the messages
 * arriving on a port into a flow of their string data. It registers the callback when the flow is
 * collected and closes the port when collection stops. rememberWebViewJsBridge keeps one
 * WebViewJsBridge for each combination of web view, scope and state, and feeds it that state's
 * status as a flow.
 */
@file:JvmName("JsBridgeKt")

package ch.srf.android.webview.bridge

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebMessagePortCompat
import ch.srf.android.webview.SrfWebViewState
import ch.srf.android.webview.WebViewStatus
import ch.srf.android.webview.bridge.event.OutgoingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@SuppressLint("RequiresFeature")
internal fun WebMessagePortCompat.getMessageData(): Flow<String?> = callbackFlow {
    val callback: WebMessagePortCompat.WebMessageCallbackCompat =
        object : WebMessagePortCompat.WebMessageCallbackCompat() {
            override fun onMessage(port: WebMessagePortCompat, message: WebMessageCompat?) {
                // trySend does not block the callback. A null message, or one without data, is
                // emitted as null.
                trySend(message?.data)
            }
        }
    this@getMessageData.setWebMessageCallback(callback)
    // The port is closed when collection stops, so it is not reused after this flow ends.
    awaitClose { this@getMessageData.close() }
}

@Composable
public fun rememberWebViewJsBridge(
    webView: WebView,
    scope: CoroutineScope = rememberCoroutineScope(),
    state: SrfWebViewState,
    initializeEvent: OutgoingEvent.Initialize
): JsBridge = remember(webView, scope, state) {
    // initializeEvent is not a remember key, so changing only that value keeps the existing
    // bridge.
    WebViewJsBridge(
        webView = webView,
        scope = scope,
        statusListener = object : WebViewStatusListener {
            // Each collection starts its own snapshotFlow, which emits the current state.status
            // and then every later change.
            override val status: Flow<WebViewStatus>
                get() = snapshotFlow { state.status }
        },
        initializeEvent = initializeEvent
    )
}
