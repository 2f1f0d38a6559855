/*
 * Hands one tracking event unchanged to the given tracking service's sendEvent, adding nothing
 * else.
 */
package ch.srf.meteo.feature.more

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

private suspend fun trackEvent(
    trackingService: TrackingService,
    event: TrackingEvent,
) {
    trackingService.sendEvent(event)
}
