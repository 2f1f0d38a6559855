/*
 * Suspends while the given tracking service sends one event, so it needs a coroutine.
 */
package ch.srf.meteo.feature.more.homepage

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

suspend fun sendHomePageEvent(
    trackingService: TrackingService,
    event: TrackingEvent,
) {
    trackingService.sendEvent(event)
}
