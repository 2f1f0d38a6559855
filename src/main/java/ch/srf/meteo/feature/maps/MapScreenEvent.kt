/*
 * Sends one tracking event through the given tracking service, suspending until that call returns.
 */
package ch.srf.meteo.feature.maps

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

private suspend fun sendEvent(trackingService: TrackingService, trackingEvent: TrackingEvent) {
    trackingService.sendEvent(trackingEvent)
}
