/*
 * Turns web view events and keep-alive ticks into tracking events tagged with the current page
 * metadata and hands them to a composable's callbacks. The private flow waits for non-null
 * metadata and rebuilds its merged sources on each new value. The composable collects that flow
 * while the screen is resumed, reporting a "reach_bottom" Mapp event separately as well.
 */
package ch.srf.android.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import ch.srf.android.tracking.keepalive.keepAlive
import ch.srf.android.tracking.service.TrackingEvent
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

@Composable
fun CollectWebTrackingEvents(
    state: SrfWebViewState,
    preventTracking: Boolean = false,
    onEvent: (TrackingEvent) -> Unit,
    onReachedBottom: () -> Unit
) {
    // The running effect calls the newest onEvent without restarting collection when the caller
    // passes a new lambda.
    val latestOnEvent by rememberUpdatedState(onEvent)
    val lifecycleOwner = LocalLifecycleOwner.current
    // A change to either key cancels the old collection and starts a new one; with preventTracking
    // true nothing is collected.
    LaunchedEffect(state, preventTracking) {
        if (!preventTracking) {
            // Upstream is cancelled whenever the lifecycle drops below RESUMED and collected again
            // on resume.
            trackingEvent(state)
                .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .onEach {
                    // This runs before forwarding, so onReachedBottom fires before onEvent
                    // receives the same event.
                    if (it is TrackingEvent.Mapp && it.data.event_name == "reach_bottom") {
                        onReachedBottom()
                    }
                    latestOnEvent(it)
                }
                .launchIn(this)
        }
    }
}

// Re-subscribes to the page's events and keep-alive ticks whenever the page metadata changes.
private fun trackingEvent(state: SrfWebViewState) = state
    .pageMetaData.filterNotNull().transformLatest { metaData ->
        emitAll(
            merge(
                state.event.filterIsInstance<WebViewEvent.Mapp>().map {
                    // transformLatest swaps these inner flows when metadata changes, so each event
                    // carries the metadata current when it was emitted.
                    TrackingEvent.Mapp(it.data, metaData.mapp)
                },
                state.event.filterIsInstance<WebViewEvent.Udp>().map {
                    TrackingEvent.Udp(it.data, metaData.urlLike, metaData.mapp)
                },
                keepAlive.map { TrackingEvent.WebKeepAlive(it, metaData.urlLike, metaData.mapp) }
            )
        )
    }
