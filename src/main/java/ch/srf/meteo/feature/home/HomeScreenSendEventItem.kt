package ch.srf.meteo.feature.home

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

/**
 * Suspending, so callers need a coroutine to forward the item event.
 */
private suspend fun HomeScreen_sendEventItem(
    trackingService: TrackingService,
    event: TrackingEvent
) {
    trackingService.sendEvent(event)
}
