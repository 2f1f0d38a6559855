/*
 * Builds fire-and-forget callbacks that send page views and events to the tracking service. Each
 * call launches its own coroutine in the given scope, so callers never suspend and sends stop once
 * that scope is cancelled.
 */
package ch.srf.meteo.feature.more.push.location

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun pushLocationPageViewHandler(
    scope: CoroutineScope,
    trackingService: TrackingService
): (PageView.Native) -> Unit = { pageView ->
    scope.launch { trackingService.sendPageView(pageView) }
}

internal fun PushLocationTrackingHandler(
    scope: CoroutineScope,
    trackingService: TrackingService
): (TrackingEvent) -> Unit = { event ->
    scope.launch { trackingService.sendEvent(event) }
}
