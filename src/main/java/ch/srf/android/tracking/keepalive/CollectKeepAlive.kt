/*
 * Turns keepAlive values into NativeKeepAlive events for one contentId while the screen is
 * resumed, and hands them to onEvent.
 */
package ch.srf.android.tracking.keepalive

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import ch.srf.android.tracking.pageview.ContentId
import ch.srf.android.tracking.service.TrackingEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Emits the `NativeKeepAlive` event.
 */
@Composable
fun CollectKeepAlive(
    contentId: ContentId,
    onEvent: (TrackingEvent.NativeKeepAlive) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holding onEvent in updated state lets the running collection call the newest callback
    // without restarting when the lambda changes.
    val latestOnEvent = rememberUpdatedState(onEvent)

    // Keyed on contentId: a new id cancels the old collection and starts a fresh one, and leaving
    // composition cancels it.
    LaunchedEffect(contentId) {
        latestOnEvent.value.let { onEvent ->
            keepAlive
                .flowWithLifecycle(
                    lifecycleOwner.lifecycle,
                    Lifecycle.State.RESUMED
                )
                .map {
                    // Each keepAlive value becomes the elapsedTime of the event, and collection
                    // pauses below RESUMED.
                    TrackingEvent.NativeKeepAlive(contentId, elapsedTime = it)
                }
                .onEach { latestOnEvent.value(it) }
                .launchIn(this)
        }
    }
}
