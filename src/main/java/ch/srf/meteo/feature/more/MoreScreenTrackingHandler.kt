/*
 * Turns a coroutine scope and a tracking service into fire-and-forget callbacks: each page view or
 * event launches its own coroutine that hands it to the service.
 */
package ch.srf.meteo.feature.more

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun pageViewTrackingHandler(
    coroutineScope: CoroutineScope,
    trackingService: TrackingService,
): (PageView.Native) -> Unit = { pageView ->
    coroutineScope.launch {
        // The launched job is not kept, so a send cannot be awaited; it ends when the scope is
        // cancelled.
        trackingService.sendPageView(pageView)
    }
}

internal fun eventTrackingHandler(
    coroutineScope: CoroutineScope,
    trackingService: TrackingService,
): (TrackingEvent) -> Unit = { event ->
    coroutineScope.launch {
        trackingService.sendEvent(event)
    }
}
