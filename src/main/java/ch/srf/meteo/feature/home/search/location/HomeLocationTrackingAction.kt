/*
 * Turns a tracking service into fire-and-forget callbacks: each call launches a new coroutine in
 * the given scope, so the caller never suspends or waits for the send.
 */
package ch.srf.meteo.feature.home.search.location

import ch.srf.android.tracking.pageview.PageView
import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each page view gets its own coroutine, tied to the lifetime of the passed scope.
 */
internal fun HomeLocationTrackingAction(scope: CoroutineScope, trackingService: TrackingService): (PageView.Native) -> Unit =
    { pageView ->
        scope.launch { trackingService.sendPageView(pageView) }
    }

/**
 * Same pattern, for tracking events.
 */
internal fun HomeLocationTrackingEventAction(scope: CoroutineScope, trackingService: TrackingService): (TrackingEvent) -> Unit =
    { event ->
        scope.launch { trackingService.sendEvent(event) }
    }
