/*
 * Forwards the given event unchanged to the tracking service's sendEvent, suspending until it
 * returns.
 */
package ch.srf.meteo.feature.localforecast

import ch.srf.android.tracking.service.TrackingEvent
import ch.srf.android.tracking.service.TrackingService

suspend fun trackEvent(trackingService: TrackingService, event: TrackingEvent) {
    trackingService.sendEvent(event)
}
