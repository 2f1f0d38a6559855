/*
 * Connects the page in a WebView to native code through a web message channel, converting JSON
 * messages to and from typed events. Each finished page load creates a new channel and hands one
 * port to the page along with the initialize event. The latest ports are replayed to later
 * collectors. Incoming messages are read from the newest native port. Failures are emitted on the
 * error flow instead of being thrown.
 */
package ch.srf.android.webview.bridge

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebView
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import ch.srf.android.webview.WebViewStatus
import ch.srf.android.webview.bridge.event.IncomingEvent
import ch.srf.android.webview.bridge.event.OutgoingEvent
import ch.srf.android.webview.bridge.event.IncomingEventAdapterFactory
import ch.srf.android.webview.bridge.event.getOutgoingEventAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

@OptIn(ExperimentalStdlibApi::class)
@SuppressLint("RequiresFeature")
internal class WebViewJsBridge(
    private val webView: WebView,
    scope: CoroutineScope,
    statusListener: WebViewStatusListener,
    initializeEvent: OutgoingEvent.Initialize,
) : JsBridge {

    private val moshi: Moshi = Moshi.Builder()
        .add(getOutgoingEventAdapterFactory())
        .add(IncomingEventAdapterFactory)
        .build()

    // A new message channel is created each time the page has finished loading.
    private val ports = statusListener.status
        .filterIsInstance<WebViewStatus.Finished>()
        .map {
            WebViewCompat.createWebMessageChannel(webView)
                .let { ports -> Ports(ports[0], ports[1]) }
        }
        .onEach {
            // The initialize event is serialized again for each channel, so a reloaded page
            // receives it along with its new port.
            val event = moshi.adapter<OutgoingEvent>().toJson(initializeEvent)
            WebViewCompat.postWebMessage(
                webView,
                WebMessageCompat(event, arrayOf(it.js)),
                Uri.EMPTY,
            )
        }
        .catch { error.emit(it) }
        .shareIn(scope, SharingStarted.Eagerly, replay = 1)

    /**
     * flatMapLatest stops reading an older channel once a newer one appears. Malformed JSON is
     * reported on error and skipped. A null result from fromJson is dropped silently by
     * mapNotNull.
     */
    override val event: Flow<IncomingEvent> = ports
        .flatMapLatest { it.native.getMessageData() }
        .map { runCatching { moshi.adapter<IncomingEvent>().fromJson(it) } }
        .onEach { result -> result.exceptionOrNull()?.let { error.emit(it) } }
        .mapNotNull { it.getOrNull() }

    @Suppress("SwallowedException")
    override val error: MutableSharedFlow<Throwable> = MutableSharedFlow()

    override suspend fun sendEvent(event: OutgoingEvent) {
        // Suspends until at least one page load has finished; the ports themselves are unused, and
        // the message is posted to the page without a port.
        ports.first()
        // Encoding or posting failures go to error rather than to the caller.
        runCatching {
            val json = moshi.adapter<OutgoingEvent>().toJson(event)
            WebViewCompat.postWebMessage(webView, WebMessageCompat(json), Uri.EMPTY)
        }.onFailure { error.emit(it) }
    }
}
